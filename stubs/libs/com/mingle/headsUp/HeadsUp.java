/*
 * Stand-in for HeadsUp (com.mingle.headsUp), which no registry serves: a notification built with
 * the support library's builder; a sticky one is not removed by clearing the notifications.
 */
package com.mingle.headsUp;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class HeadsUp {
    private final Notification mNotification;

    private HeadsUp(Notification notification) {
        mNotification = notification;
    }

    public void setSticky(boolean sticky) {
        if (sticky) mNotification.flags |= Notification.FLAG_NO_CLEAR;
    }

    Notification getNotification() {
        return mNotification;
    }

    public static class Builder extends NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }

        public HeadsUp buildHeadUp() {
            return new HeadsUp(build());
        }
    }
}
