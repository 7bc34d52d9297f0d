/* Stand-in for bither's libjpeg NativeUtil (net.bither.util), which no registry serves: writes the bitmap as a JPEG at the path with Bitmap.compress. */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int QUALITY = 95;

    public static void compressBitmap(Bitmap bitmap, String filePath) {
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
