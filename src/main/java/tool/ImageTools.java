/*
 * Returns a copy of a bitmap scaled to the given size with filtering on.
 */
package tool;

import android.graphics.Bitmap;

public class ImageTools {
    //缩放图片，原图由调用者回收
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
