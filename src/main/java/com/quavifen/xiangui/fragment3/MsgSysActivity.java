/*
 * Shows a paged list of system push messages with pull-to-refresh and loading of further pages on
 * scroll. init inflates the footer, sets up the header, requests page 1 and then installs the
 * refresh and scroll handlers, and each of these calls initListView. That method marks a load as
 * running, waits 200 ms, requests one page and either replaces or extends mList. page, isEnd and
 * isLoading are shared by the handlers and the callbacks, and isLoading keeps a new load from
 * starting before the running one has answered.
 */
package com.quavifen.xiangui.fragment3;

import adapter.MsgSysAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiMessagePushlist;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MsgSysActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_msgsys_main)
    ListView lvMsgsysMain;
    @Bind(R.id.refresh_main)
    PtrClassicFrameLayout refreshMain;
    private int page = 1;
    private int pagesize = 10;
    private Boolean isEnd = false;
    /**
     * True from the moment initListView schedules a request until either callback runs. It is not
     * set when isEnd blocks the load.
     */
    private boolean isLoading = false;
    private View mFooterView;
    private List<ApiMessagePushlist.DataBean> mList;
    private MsgSysAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_sys);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mFooterView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_footer, null);
        initTopView();
        initListView(page, pagesize);
        initRefresh();
        initLoad();
    }

    private void initLoad() {
        lvMsgsysMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // load the next page once scrolling stops on the last item
                        if (!isLoading && mList != null && lvMsgsysMain.getLastVisiblePosition() == mList.size() - 1) {
                            // Example: with 10 rows at positions 0 to 9 and no load running,
                            // stopping on row 9 moves page from 1 to 2. Stopping on row 9 again
                            // before that answer arrives is skipped because isLoading is still
                            // true.
                            page++;
                            initListView(page, pagesize);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initRefresh() {
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh during a load only closes the pull indicator. page and isEnd stay as
                // they are, so no page 1 request overlaps the running one.
                if (isLoading) {
                    refreshMain.refreshComplete();
                    return;
                }
                isEnd = false;
                page = 1;
                initListView(page, pagesize);
                refreshMain.refreshComplete();
            }
        });
    }

    /**
     * Requests ApiMessagePushlist page mPage of size mPagesize after 200 ms on a Handler bound to
     * the calling thread. page 1 replaces the rows and later pages append.
     */
    private void initListView(final int mPage, final int mPagesize) {
        if (!isEnd){
            isLoading = true;
            if (mPage > 1) {
                lvMsgsysMain.addFooterView(mFooterView);
                // mAdapter is set here because page only advances after mList, which is assigned
                // together with it, is non-null. Position getCount() is the footer just added.
                lvMsgsysMain.setSelection(mAdapter.getCount());
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new GetListBean(MsgSysActivity.this).ApiMessagePushlist(new GetListBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String result,Object object) {
                            Logger.d(result);
                            ApiMessagePushlist mBean = (ApiMessagePushlist) object;
                            // Set before errcode is checked, so the end flag follows every
                            // successful response.
                            isEnd = Boolean.valueOf(mBean.getIsend());
                            if (mBean.getErrcode() == 0){
                                if (mPage > 1) {
                                    mList.addAll(mBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // Page 1 builds a new adapter on the returned list and drops
                                    // the rows of earlier pages.
                                    mList = mBean.getData();
                                    mAdapter = new MsgSysAdapter(MsgSysActivity.this , mList);
                                    // The empty view is inflated and added at full size only the
                                    // first time; later page-1 loads reuse the attached one.
                                    View emptyView = lvMsgsysMain.getEmptyView();
                                    if (emptyView == null) {
                                        emptyView = View.inflate(MsgSysActivity.this, R.layout.empty_layout, null);
                                        emptyView.setVisibility(View.GONE);
                                        MsgSysActivity.this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    }
                                    lvMsgsysMain.setEmptyView(emptyView);
                                    lvMsgsysMain.setAdapter(mAdapter);
                                }
                            }
                            lvMsgsysMain.removeFooterView(mFooterView);
                            // Cleared in both callbacks, so scroll loading and refresh work again
                            // after a success or a failure.
                            isLoading = false;
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Logger.e(e.toString());
                            lvMsgsysMain.removeFooterView(mFooterView);
                            isLoading = false;
                        }
                    },mPage,mPagesize);
                }
            }, 200);
        }
    }

    /**
     * Loads a font from assets for the left header view and sets the title text.
     */
    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("系统消息");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    /**
     * Reached through the view binder's debounced listener. A tap on the left header view finishes
     * the activity.
     */
    @OnClick(R.id.pub_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
