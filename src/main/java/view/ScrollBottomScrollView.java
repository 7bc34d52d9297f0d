/*
 * A ScrollView that notifies its registered listener on scroll changes once the visible bottom has
 * reached the end of its first child.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到底部时回调 OnScrollBottomListener.srollToBottom()
 */
public class ScrollBottomScrollView extends ScrollView {
    private OnScrollBottomListener mListener;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener l) {
        mListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new scroll offset: for example, t 600 plus a height of 400 reaches a child 1000
        // tall. Each further change at the bottom fires again.
        if (t + getHeight() >= getChildAt(0).getHeight()) {
            mListener.srollToBottom();
        }
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
