/*
 * Calls the callback when a list stops scrolling with its last item in view, so a screen can fetch
 * its next page; onScroll ignores the movement itself.
 */
package tool;

import android.widget.AbsListView;

/**
 * 滚动到列表底部时回调，用于自动加载下一页
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {
    private AutoLoadCallBack mCallback;

    public AutoLoadListener(AutoLoadCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checking only at SCROLL_STATE_IDLE fires once per stop rather than on every scroll
        // frame; getCount() includes header and footer rows.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            mCallback.execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface AutoLoadCallBack {
        void execute();
    }
}
