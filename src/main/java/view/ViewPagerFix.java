/*
 * A ViewPager whose touch handling catches IllegalArgumentException from the base class, prints
 * it, and reports the event as unhandled by returning false.
 */
package view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多点缩放图片时 ViewPager 会抛 IllegalArgumentException（pointerIndex out of range），这里忽略它
 */
public class ViewPagerFix extends ViewPager {
    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means the pager does not intercept, so the event stays with the
        // child.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
