/*
 * Shows the transaction records in pages of 10 with pull-to-refresh and load-more on scroll,
 * fetched through GetListBean.TxrecordList. initListView is the single loader shared by onCreate,
 * the scroll listener and the refresh handler; a page-1 reply replaces mList and the adapter, and
 * later pages append to it. isLoading marks a request in flight, so idle scroll events do not
 * stack requests, and a failed later page rolls page back so that page is asked for again next
 * time.
 */
package com.quavifen.xiangui.fragment4;

import adapter.DealListAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiTxrecordList;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DealListActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_main)
    ListView lvMain;
    @Bind(R.id.refresh_main)
    PtrClassicFrameLayout refreshMain;

    private int page = 1;
    private int pagesize = 10;
    private Boolean isEnd = false;
    /**
     * Set before the delayed request is posted and cleared in both reply callbacks, so the scroll
     * listener starts at most one load at a time; the refresh handler does not check it.
     */
    private boolean isLoading = false;

    private List<ApiTxrecordList.DataBean> mList;
    private DealListAdapter mAdapter;

    private View mFooterView;
    private View mFooterFinishView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The footer is inflated once with no parent; it is added and removed around each load of
        // a later page.
        LayoutInflater mFooterInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mFooterView = mFooterInflater.inflate(R.layout.listview_footer, null);
        initTopView();
        initListView(page,pagesize);
        initRefresh();
        initLoad();
    }

    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        //可见的item的最后一条索引==总数量-1时候
                        if (!isLoading && mList != null && lvMain.getLastVisiblePosition() == mList.size() - 1) {
                            // Example: 20 rows, last visible position 19, which equals size - 1,
                            // and no load running: page goes from 2 to 3 and page 3 is requested.
                            page++;
                            initListView(page, pagesize);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    default:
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
                // Clearing isEnd and resetting page lets a finished list load again from the
                // start; refreshComplete closes the indicator right away, before the 200 ms
                // delayed request answers.
                isEnd = false;
                page = 1;
                initListView(page, pagesize);
                refreshMain.refreshComplete();
            }
        });
    }

    private void initListView(final int mPage, final int mPagesize) {
        // Once isEnd is true nothing loads and isLoading stays false, until a refresh clears
        // isEnd.
        if (!isEnd) {
            isLoading = true;
            if (mPage > 1) {
                lvMain.addFooterView(mFooterView);
                // Scrolls past the last data row so the new footer shows; this needs mAdapter from
                // an earlier page-1 reply.
                lvMain.setSelection(mAdapter.getCount());
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mPage and mPagesize are fixed when the request is posted, so the reply
                    // handlers can compare mPage with the current page.
                    new GetListBean(DealListActivity.this).TxrecordList(new GetListBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String s, Object bean) {
                            Logger.d(s);
                            ApiTxrecordList mBean = (ApiTxrecordList) bean;
                            // isEnd is taken from the reply even when errcode is not 0.
                            isEnd = mBean.getIsend();
                            if (mBean.getErrcode() == 0) {
                                if (mPage > 1) {
                                    mList.addAll(mBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mList = mBean.getData();
                                    // The adapter gets the application context, not this activity.
                                    mAdapter = new DealListAdapter(getApplicationContext(), mList);
                                    lvMain.setAdapter(mAdapter);
                                }
                            } else if (mPage > 1 && page == mPage) {
                                page--;
                            }
                            // Footer removal and the isLoading reset run on every reply, so a
                            // failed page does not block later loads.
                            lvMain.removeFooterView(mFooterView);
                            isLoading = false;
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Logger.e(e.toString());
                            // Same rollback as a reply with a nonzero errcode.
                            if (mPage > 1 && page == mPage) {
                                page--;
                            }
                            lvMain.removeFooterView(mFooterView);
                            isLoading = false;
                        }
                    }, mPage, mPagesize);
                }
            }, 200);
        }
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("交易记录");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        // pubLeft works as the back control, and tapping it closes the screen.
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
