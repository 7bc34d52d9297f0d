/*
 * Shows a paged list of circle users for the circle whose id arrives in the launching intent. init
 * requests page 1. Scrolling to the last row asks for the next page, and a pull-to-refresh starts
 * again from page 1. Every request goes through initListView, which waits 200 ms and then calls
 * GetListBean. On success it either replaces the list (page 1) or appends to it. On failure it
 * removes the loading footer and rolls back the page counter. The page, isEnd and mList fields are
 * shared between the scroll listener, the refresh handler and these callbacks.
 */
package com.quavifen.xiangui.fragment2;

import adapter.ListOutAdapter;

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

import dao.ApiDao.ApiCircleUserlist;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class ListOutActivity extends AppCompatActivity {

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
     * Circle id read from the intent extra "id", defaulting to 0, and sent with every page
     * request.
     */
    private int id = 0;
    /**
     * Page most recently requested, starting at 1. The scroll listener raises it, refresh resets
     * it and failures roll it back.
     */
    private int page = 1;
    private int pagesize = 10;//显示条数
    /**
     * Copied from the server's isend flag after each response. While it is true, initListView
     * sends nothing until a refresh clears it.
     */
    private Boolean isEnd=false;
    private View mFooterView;
    private ListOutAdapter mAdapter;
    /**
     * Null until the first successful page-1 response. That is why the scroll listener checks for
     * null before it compares sizes.
     */
    private List<ApiCircleUserlist.DataBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_out);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        init();
    }

    private void init() {
        mFooterView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_footer, null);
        initTopView();
        initListView(page,pagesize);
        initRefresh();
        initLoad();
    }

    /**
     * 请求数据
     */
    private void initListView(final int mPage, final int mPagesize) {
        // When the server has reported the last page, the call does nothing, so extra scrolls add
        // no footer and make no request.
        if (!isEnd){
            // Pages after the first can only be requested once mList exists, and mList and
            // mAdapter are set together. Because of that, mAdapter is non-null here.
            if(mPage > 1){
                lvMain.addFooterView(mFooterView);
                // Jumping to the old item count brings the freshly added footer into view as the
                // loading indicator.
                lvMain.setSelection(mAdapter.getCount());
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetListBean(ListOutActivity.this).ApiCircleUserlist(new GetListBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String s, Object bean) {
                            Logger.d(s);
                            ApiCircleUserlist mBean= (ApiCircleUserlist) bean;
                            // isEnd is updated before the error code is checked, so a failed
                            // response can still stop further paging.
                            isEnd= mBean.getIsend();
                            if (mBean.getErrcode()==0 && mBean.getErrcode()==0){
                                if (mPage>1){
                                    mList.addAll(mBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                    lvMain.removeFooterView(mFooterView);
                                }else {
                                    mList=mBean.getData();
                                    mAdapter = new ListOutAdapter(ListOutActivity.this, mList);
                                    lvMain.setAdapter(mAdapter);
                                }
                            }else if (mPage>1){
                                lvMain.removeFooterView(mFooterView);
                                // The counter is rolled back only if no newer request has moved
                                // it. For example, page is 3 and the request for page 3 fails, so
                                // page returns to 2 and the next scroll asks for page 3 again.
                                if (page == mPage) page--;
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Logger.e(e.toString());
                            ToastUtil.show(getApplicationContext(), e.toString());
                            if (mPage>1){
                                lvMain.removeFooterView(mFooterView);
                                if (page == mPage) page--;
                            }
                        }
                    }, id, mPage, mPagesize);
                }
            }, 200);
        }
    }

    /**
     * 加载更多
     */
    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Loads more only when scrolling stops with the list's last item visible.
                        // For example, with 10 items that is position 9.
                        if (mList != null && lvMain.getLastVisiblePosition() == (mList.size() - 1)) {
                            page++;
                            initListView(page,pagesize);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initRefresh() {
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the end flag and returns to page 1, so the request below replaces the
                // list instead of appending to it.
                isEnd=false;//刷新重置条件
                page=1;
                initListView(page,pagesize);
                // This is called right away, before the delayed request returns, so the refresh
                // header closes while the data is still loading.
                refreshMain.refreshComplete();
            }
        });
    }

    private void initTopView() {
        // The icon font turns the left header text into an icon. Tapping it closes the activity.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("踢人");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
