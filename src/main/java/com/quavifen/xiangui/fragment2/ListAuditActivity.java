/*
 * Shows a paged list from GetListBean.ApiCircleReviewlist for the circle id passed in the
 * launching intent, with pull-to-refresh and load-more on scroll. initListView sends each page
 * request 200 ms later. Page 1 replaces the adapter, while later pages append and show a footer
 * during loading. isLoading blocks a second load-more while one is pending, and generation, raised
 * by each refresh, lets callbacks discard responses from before it. onCreate binds the views
 * before init because init's steps use them.
 */
package com.quavifen.xiangui.fragment2;

import adapter.ListAuditAdapter;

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

import dao.ApiDao.ApiCircleReviewlist;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class ListAuditActivity extends AppCompatActivity {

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

    private View mFooterView;
    /**
     * id comes from the intent's "id" extra, is 0 when absent, and is sent with every page
     * request.
     */
    private int id = 0;
    private ListAuditAdapter mAdapter;
    private List<ApiCircleReviewlist.DataBean> mList;
    private int page = 1;
    private int pagesize = 10;
    private Boolean isEnd = false;
    /**
     * isLoading is set only for later-page requests. generation counts refreshes so a callback can
     * tell whether it is stale.
     */
    private boolean isLoading = false;
    private int generation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_audit);
        ButterKnife.bind(this);

        id = getIntent().getIntExtra("id", 0);

        init();
    }

    private void init() {
        // The footer is inflated once. It is added before each later-page request and removed when
        // that page finishes.
        mFooterView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_footer, null);
        initTopView();
        initListView(page, pagesize);

        initRefresh();
        initLoad();
    }

    /**
     * 初始化ListView
     */
    private void initListView(final int mPage, int mPagesize) {
        if (!isEnd) {
            // Example: a page 2 request captures generation 0. If the user pulls to refresh before
            // it returns, generation becomes 1 and that response is dropped in onSuccess.
            final int mGeneration = generation;
            // Later pages need mAdapter, which exists only after page 1 succeeded, and initLoad
            // asks for them only once mList is set. setSelection at the adapter count scrolls to
            // the newly added footer.
            if (mPage > 1) {
                isLoading = true;
                lvMain.addFooterView(mFooterView);
                lvMain.setSelection(mAdapter.getCount());
            }

            // The Handler is created on the main thread here, so the request starts from that
            // thread after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetListBean(ListAuditActivity.this).ApiCircleReviewlist(new GetListBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String s, Object bean) {
                            Logger.d(s);
                            if (mGeneration != generation) {
                                return;
                            }
                            isLoading = false;
                            ApiCircleReviewlist mBean = (ApiCircleReviewlist) bean;
                            isEnd = mBean.getIsend();
                            if (mBean.getErrcode() == 0) {
                                if (mBean.getErrcode() == 0) {
                                    if (mPage > 1) { //上拉加载
                                        mList.addAll(mBean.getData());
                                        mAdapter.notifyDataSetChanged();
                                        // The footer is removed when the later page succeeds.
                                        // After an error it is removed as well.
                                        lvMain.removeFooterView(mFooterView);
                                    } else { //下拉刷新
                                        // A page 1 success replaces the list and adapter, so a
                                        // refresh drops every page appended before it.
                                        mList = mBean.getData();
                                        mAdapter = new ListAuditAdapter(ListAuditActivity.this, mList);
                                        lvMain.setAdapter(mAdapter);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Logger.e(e.toString());
                            ToastUtil.show(getApplicationContext(), e.toString());
                            // A failed later page steps the counter back. For example, a failed
                            // page 3 leaves page at 2, so the next stop at the bottom asks for
                            // page 3 again. Errors from a stale generation only show the toast.
                            if (mGeneration == generation && mPage > 1) {
                                isLoading = false;
                                page = mPage - 1;
                                lvMain.removeFooterView(mFooterView);
                            }
                        }
                    }, id, mPage, mPagesize);
                }
            }, 200);
        }
    }

    /**
     * ListView上拉加载
     */
    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Example with 10 items: the last item is position 9, so stopping with it
                        // visible loads page 2. The footer at position 10 cannot trigger this,
                        // because isLoading is true while the footer is shown.
                        if (!isLoading && mList != null && lvMain.getLastVisiblePosition() == mList.size() - 1) {
                            page += 1;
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

    /**
     * 初始化ListView下拉刷新
     */
    private void initRefresh() {
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Order matters here. generation is raised before the new request captures it, and
                // any footer left by an unfinished later page is removed because that page's
                // callback will now be ignored.
                isEnd = false;
                generation++;
                isLoading = false;
                lvMain.removeFooterView(mFooterView);
                page = 1;
                initListView(page, pagesize);

                // The indicator closes at once, while the page 1 request is still waiting out its
                // 200 ms delay.
                refreshMain.refreshComplete();
            }
        });
    }

    /**
     * 初始化顶部标题栏
     */
    private void initTopView() {
        /**=====自定义字体库=====**/
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("申请审核");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);

        // The left header view closes this screen.
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
