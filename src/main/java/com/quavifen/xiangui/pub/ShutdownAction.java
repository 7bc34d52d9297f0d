/*
 * Checks the shared MainFragmentActivity.data before a screen carries on. When that data is null
 * or its error code is -1000, it opens LoginActivity and finishes both the calling activity and
 * MainFragmentActivity.main; otherwise it reports true.
 */
package com.quavifen.xiangui.pub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.LoginActivity;
import com.orhanobut.logger.Logger;

public class ShutdownAction {
    // Returns true when user data is present and valid; otherwise sends the user to the login screen.
    public static boolean isLogin(Context context) {
        boolean isLogin = false;
        // Any exception is logged, and the method then returns false. Examples are a context that
        // is not an Activity or a null MainFragmentActivity.main. By that point the login screen
        // may already have been started.
        try {
            if (MainFragmentActivity.data != null) {
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finish();
                    MainFragmentActivity.main.finish();
                } else {
                    isLogin = true;
                }
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
                ((Activity) context).finish();
                MainFragmentActivity.main.finish();
            }
        }catch (Exception ex){
            Logger.e(ex.toString());
        }
        return isLogin;
    }
}
