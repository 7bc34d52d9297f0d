/*
 * Shows the user's bought orders in a paged list with pull-to-refresh and load-more on scroll.
 * initListView is the single loader: after a 200 ms delay it asks GetListBean.ApiTradeBuy for one
 * page. A page-1 reply replaces mList and builds a new adapter, while later pages append to mList.
 * The shared fields page, isEnd, mList and mAdapter connect the loader to the scroll listener, the
 * refresh handler and onResume, and the item click handler reads the tapped row back out of mList
 * to open OrderBuyActivity.
 */
package com.quavifen.xiangui.fragment4;

import adapter.BoughtAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.quavifen.xiangui.order.OrderBuyActivity;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiTradeBuy;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BoughtActivity extends Activity {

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
     * page is the next page to request, starting at 1, and pagesize 10 is sent with every request.
     * isEnd holds the server's isend flag; while it is true, initListView does nothing until a
     * refresh or onResume clears it.
     */
    private int page = 1;
    private int pagesize = 10;
    private Boolean isEnd = false;

    private List<ApiTradeBuy.DataBean> mList;
    private BoughtAdapter mAdapter;

    private View mFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bought);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Inflated once; it is added as a footer only while a page after the first is loading.
        mFooterView = View.inflate(this, R.layout.listview_footer, null);
        initTopView();
        // The first load starts before the listeners are set; mList stays null until its reply
        // arrives, and the scroll check and onResume both test for that.
        initListView(page,pagesize);
        initRefresh();
        initLoad();
        initOnItemClick();
    }

    private void initOnItemClick() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's id, paystatus and order_url are passed to OrderBuyActivity as extras
                // under the keys id, paystatus and url.
                String getID = mList.get(position).getId();
                int getPaystatus = mList.get(position).getPaystatus();
                String getUrl =mList.get(position).getOrder_url();
                Intent mIntent = new Intent(getApplicationContext(), OrderBuyActivity.class);
                mIntent.putExtra("id", getID);
                mIntent.putExtra("paystatus", getPaystatus);
                mIntent.putExtra("url",getUrl);
                startActivity(mIntent);
            }
        });
    }

    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        //可见的item的最后一条索引==总数量-1时候
                        if (mList != null && lvMain.getLastVisiblePosition() == mList.size() - 1) {
                            // Example: with 10 rows and last visible position 9, which equals size
                            // - 1, page goes from 1 to 2 and page 2 is requested.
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
                // Clearing isEnd lets a list that reached its end reload from page 1.
                // refreshComplete runs right away, before the delayed request answers, so the
                // indicator closes without waiting for data.
                isEnd = false;
                page =1;
                initListView(page,pagesize);
                refreshMain.refreshComplete();
            }
        });
    }

    private void initListView(final int mPage, final int mPagesize) {
        if (!isEnd) {
            // The footer and setSelection move the list to its bottom so the loading row shows;
            // mAdapter must already exist from an earlier page-1 reply.
            if (mPage > 1) {
                lvMain.addFooterView(mFooterView);
                lvMain.setSelection(mAdapter.getCount());
            }
            // The Handler posts to the thread that called initListView, so the request starts 200
            // ms later on that thread; mPage and mPagesize are captured now, so later changes to
            // page do not alter this request.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetListBean(BoughtActivity.this).ApiTradeBuy(new GetListBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String s, Object bean) {
                            Logger.d(s);
                            ApiTradeBuy mBean = (ApiTradeBuy) bean;
                            // isEnd is taken from the reply even when errcode is not 0.
                            isEnd = mBean.getIsend();
                            if (mBean.getErrcode() == 0) {
                                if (mPage > 1) {
                                    mList.addAll(mBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // A page-1 reply replaces the list and the adapter, so a
                                    // refresh drops rows added by earlier pages. The empty view is
                                    // added to the content hidden, and ListView shows it by itself
                                    // when the adapter has no rows.
                                    mList = mBean.getData();
                                    mAdapter = new BoughtAdapter(BoughtActivity.this, mList);
                                    View emptyView = View.inflate(BoughtActivity.this, R.layout.empty_layout, null);
                                    emptyView.setVisibility(View.GONE);
                                    addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    lvMain.setEmptyView(emptyView);
                                    lvMain.setAdapter(mAdapter);
                                }
                            }
                            // Runs on every successful reply whatever errcode says; after a page-1
                            // load no footer was added, so there is nothing to remove.
                            lvMain.removeFooterView(mFooterView);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Logger.e(e.toString());
                            // The error path also removes the footer; page is not rolled back, so
                            // the next scroll to the bottom asks for the page after the failed
                            // one.
                            lvMain.removeFooterView(mFooterView);
                        }
                    }, mPage, mPagesize);
                }
            }, 200);
        }
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("我买到的");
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


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before the first reply has set mList. Each
        // later visit reloads from page 1 with isEnd cleared.
        isEnd=false;
        if (mList != null) {
            page = 1;
            initListView(page, pagesize);
        }
    }
}
