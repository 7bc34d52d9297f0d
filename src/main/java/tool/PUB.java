/*
 * Static helpers that give the SDK level, read and write strings in the private "data" preferences
 * file, and return a file's length, the installed version name and the screen width in pixels.
 */
package tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * 公共方法
 */
public class PUB {
    //系统版本
    public static int version = Build.VERSION.SDK_INT;

    /**
     * 本地存储：value 为 "#read" 时读取 key 的值（没有时返回 ""），否则写入 value。
     */
    public static String SharedPreferences(Context ctx, String key, String value) {
        android.content.SharedPreferences sp = ctx.getSharedPreferences("data", Context.MODE_PRIVATE);
        // "#read" works as the read flag, so that exact string can never be stored through this
        // method.
        if ("#read".equals(value)) {
            return sp.getString(key, "");
        }
        // commit writes synchronously before returning, so a read straight after sees the value.
        sp.edit().putString(key, value).commit();
        return value;
    }

    //文件大小（字节）
    public static long getFileSize(File f) {
        return f.length();
    }

    //本地版本名称
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            localVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays empty when the package lookup fails.
        return localVersion;
    }

    //屏幕宽度（px）
    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }
}
