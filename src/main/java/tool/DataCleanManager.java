/*
 * Measures and empties the app's internal cache directory and also its external cache directory
 * when external storage is mounted. Sizes are summed by recursing over every file. Deletion also
 * recurses, so nested folders are emptied before they are removed, while the two top cache
 * directories themselves remain.
 */
package tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小与清理（内部缓存和外部缓存目录）
 */
public class DataCleanManager {
    //例："0.0Byte"、"12.3KB"、"1.2MB"
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录里的文件，目录本身保留
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            // This runs after the recursive call so a subfolder is already empty when it is
            // deleted; File.delete does not remove a non-empty directory.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        for (File f : file.listFiles()) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size = size / 1024;
            i++;
        }
        // Rounds to one decimal place: 1536 bytes is divided once to 1.5 and prints "1.5KB", and
        // anything beyond the GB range stays in GB.
        return Math.round(size * 10) / 10.0 + units[i];
    }
}
