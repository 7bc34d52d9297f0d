/*
 * Static helpers that look up drawables, dimensions and colors through the application instance's
 * Resources, so callers need no Context.
 */
package open.loading;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

import config.MyApplication;

public class ResourcesUtils {
    public static Drawable getDrawable(@DrawableRes int drawableRes){
        return MyApplication.getInstances().getResources().getDrawable(drawableRes);
    }
    public static float getDimension(@DimenRes int id){
        return MyApplication.getInstances().getResources().getDimension(id);
    }
    /**
     * Converts the dimension to whole pixels, unlike getDimension, which returns the raw float.
     */
    public static int getDimensionPixelSize(@DimenRes int id){
        return MyApplication.getInstances().getResources().getDimensionPixelSize(id);
    }
    public static int getCorlor(@ColorRes int colorId){
        return MyApplication.getInstances().getResources().getColor(colorId);
    }
}
