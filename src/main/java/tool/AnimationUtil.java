/*
 * Builds a 500 ms slide-in: the view starts one full height of itself below its place and moves up
 * to its layout position, with no sideways movement.
 */
package tool;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    //从下方移动到控件自己的位置
    public static Animation moveToViewLocation() {
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        return mShowAction;
    }
}
