/* Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves: no push service here; stopPush and resumePush keep the push state in the "jpush" preferences ("stopped"). */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void stopPush(Context context) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("stopped", false).apply();
    }
}
