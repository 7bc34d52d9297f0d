/* Stand-in for HeadsUp's HeadsUpManager (com.mingle.headsUp), which no registry serves: posts through the system NotificationManager. */
package com.mingle.headsUp;

import android.app.NotificationManager;
import android.content.Context;

public class HeadsUpManager {
    private final Context mContext;

    private HeadsUpManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static HeadsUpManager getInstant(Context context) {
        return new HeadsUpManager(context);
    }

    public void notify(int id, HeadsUp headsUp) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, headsUp.getNotification());
    }
}
