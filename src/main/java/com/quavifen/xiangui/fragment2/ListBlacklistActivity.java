/*
 * Shows a discussion group's blacklist one page at a time in a list with pull-to-refresh. A page
 * is requested 200 ms after initListView is called, and the reply either replaces the list (page
 * 1) or is appended to it. The scroll listener requests the next page when the last row is
 * visible, and the refresh handler goes back to page 1. Both share page, isEnd, isLoading and
 * mLoadSeq with the request callbacks. The "+" button opens ListOutActivity for the same group.
 */
package com.quavifen.xiangui.fragment2;

import adapter.ListListBlackAdapter;

import android.content.Context;
import android.content.Intent;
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

import dao.ApiDao.ApiCircleBlacklist;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/**
 * 黑名单
 */
public class ListBlacklistActivity extends AppCompatActivity {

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

    /**
     * Read from the "id" intent extra, with 0 if it is absent. It is sent with every page request
     * and passed on to ListOutActivity.
     */
    private int id = 0;//讨论组ID
    private int page = 1;//页码
    private int pagesize = 10;//每页条数
    /**
     * Updated from each reply. While it is true, initListView makes no request, and only a refresh
     * clears it.
     */
    private Boolean isEnd = false;//是否最后一页
    /**
     * Set when a request starts and cleared by that request's reply. The scroll listener checks
     * it, so only one page load runs at a time.
     */
    private boolean isLoading = false;//是否正在加载
    /**
     * Each request captures this value, and a refresh increments it. A reply whose captured value
     * differs is ignored. Example: a page 2 request goes out with 0, the user refreshes so it
     * becomes 1, and the page 2 reply then returns early.
     */
    private int mLoadSeq = 0;//刷新序号

    private ListListBlackAdapter mAdapter;
    private View mFooterView;
    /**
     * Null until the first page arrives, which the scroll listener checks. Page 1 replaces it and
     * later pages append to it; the adapter shares the same list.
     */
    private List<ApiCircleBlacklist.DataBean> mList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_blacklist);
        ButterKnife.bind(this);
        id = this.getIntent().getIntExtra("id",0);
        init();
    }


    private void init() {
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent, then added to and removed from the list around each
        // later-page load.
        mFooterView = mInflater.inflate(R.layout.listview_footer, null);

        initTopView();
        initListView(page, pagesize);
        initRefresh();
        initLoad();
    }

    /**
     * 获取黑名单列表
     */
    private void initListView(final int mPage, final int mPagesize) {
        // The page number was already advanced by the caller, and no request is made.
        if (isEnd) {
            return;
        }
        isLoading = true;
        final int mSeq = mLoadSeq;
        //加载更多
        if (mPage > 1) {
            // The footer shows only while a later page loads and is removed when the request finishes.
            // setSelection relies on mAdapter, which the first page creates.
            lvMain.addFooterView(mFooterView);
            lvMain.setSelection(mAdapter.getCount());
        }
        //延迟
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //-------------------------OkGo请求--------------------------
                new GetListBean(ListBlacklistActivity.this).ApiCircleBlacklist(new GetListBean.OkGoFinishListener() {
                    @Override
                    public void onSuccess(String s, Object bean) {
                        Logger.d(s);
                        ApiCircleBlacklist mBean = (ApiCircleBlacklist) bean;
                        // Drops a reply from a request made before the latest refresh, leaving
                        // state to the newer load.
                        if (mSeq != mLoadSeq) {
                            return;
                        }
                        isLoading = false;
                        lvMain.removeFooterView(mFooterView);
                        if (mPage == 1) {
                            refreshMain.refreshComplete();
                        }
                        // isEnd follows the server even when errcode is non-zero.
                        isEnd = Boolean.valueOf(mBean.getIsend());
                        if (mBean.getErrcode() == 0) {
                            if (mBean.getErrcode() == 0) {
                                if (mPage > 1) {//加载更多
                                    mList.addAll(mBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                    lvMain.removeFooterView(mFooterView);
                                } else {
                                    // Page 1 builds a fresh list and adapter, so a refresh
                                    // discards all earlier pages.
                                    mList = mBean.getData();//第一页时
                                    mAdapter = new ListListBlackAdapter(ListBlacklistActivity.this, mList);
                                    lvMain.setAdapter(mAdapter);
                                }
                            }
                        } else if (mPage > 1) {
                            // A failed later page rolls the counter back, so the next idle scroll
                            // asks for the same page again. Example: page 3 fails, page becomes 2,
                            // and the next scroll makes it 3.
                            page--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Logger.e(e.toString());
                        // The toast appears before the sequence check, so stale errors are shown
                        // too.
                        ToastUtil.show(getApplicationContext(), e.toString());
                        if (mSeq != mLoadSeq) {
                            return;
                        }
                        isLoading = false;
                        lvMain.removeFooterView(mFooterView);
                        // A later page rolls back its page number; page 1 only closes the refresh
                        // indicator.
                        if (mPage > 1) {
                            page--;
                        } else {
                            refreshMain.refreshComplete();
                        }
                    }
                }, id, mPage, mPagesize);
            }
        }, 200);
    }

    /**
     * 加载更多
     */
    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Loads more when the list is idle, no load is running, data exists, and
                        // the last visible position is the last data row. Example: 10 rows with
                        // row 9 visible sets page to 2.
                        if (!isLoading && mList != null && lvMain.getLastVisiblePosition() == mList.size() - 1) {
                            page++;
                            initListView(page, pagesize);
                        }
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

    /**
     * 刷新
     */
    private void initRefresh() {
        //刷新
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh clears isEnd and goes back to page 1 before reloading. refreshComplete
                // runs when the page 1 request returns.
                isEnd = false;
                page = 1;
                // Invalidates any request still in flight, including one for a later page.
                mLoadSeq++;
                // The footer of a later-page load is removed here, because that load's reply will
                // now be ignored.
                lvMain.removeFooterView(mFooterView);
                initListView(page, pagesize);
            }
        });
    }

    /**
     * 初始化头部
     */
    private void initTopView() {
        // The icon font supplies the back glyph shown in pubLeft.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("黑名单");
        //返回
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pubRight.setText("＋");
        pubRight.setTextSize(20);
        pubRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same group id that this screen lists.
                Intent mIntent = new Intent(getApplicationContext(), ListOutActivity.class);
                mIntent.putExtra("id",id);
                startActivity(mIntent);
            }

        });
    }
}
