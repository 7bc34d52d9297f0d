/*
 * Shows a paged, pull-to-refresh list of the user's sales and opens a detail screen for a tapped
 * row. The first load, pull-to-refresh and scrolling to the last row all request data through
 * initListView. Page 1 results replace the list and adapter, and later pages are appended. These
 * paths share three fields: page holds the last page loaded, isEnd stops requests once the server
 * reports the end, and isLoading blocks scroll-triggered loads while one is pending.
 */
package com.quavifen.xiangui.fragment4;

import adapter.SoldAdapter;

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
import com.quavifen.xiangui.order.OrderSellActivity;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiTradeSale;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SoldActivity extends Activity {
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
    private SoldAdapter mAdapter;
    private List<ApiTradeSale.DataBean> mList;

    /**
     * Only updated when a response has errcode 0, so a failed request leaves it unchanged and the
     * next scroll retries the same page.
     */
    private int page = 1;//从1开始
    private int pagesize = 10;
    private View mFooterView;
    private Boolean isEnd = false;
    private boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sold);
        ButterKnife.bind(this);


        init();
    }

    private void init() {
        mFooterView = View.inflate(this, R.layout.listview_footer, null);
        initTopView();
        initListView(page,pagesize);
        initRefresh();
        initLoad();
        initOnItemClick();
    }

    private void initOnItemClick() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the list has no header views; the row's
                // fields go to OrderSellActivity as extras, with name and phone joined by two
                // spaces.
                String getID = mList.get(position).getId();
                int  getPaystatus = mList.get(position).getPaystatus();
                String getUrl = mList.get(position).getOrder_url();
                String getNameMobile = mList.get(position).getUsername() + "  " + mList.get(position).getPhone();
                String getAddress = mList.get(position).getAddr();
                Intent mIntent = new Intent(getApplicationContext(),OrderSellActivity.class);
                mIntent.putExtra("id",getID);
                mIntent.putExtra("paystatus",getPaystatus);
                mIntent.putExtra("url",getUrl);
                mIntent.putExtra("name_mobile",getNameMobile);
                mIntent.putExtra("address",getAddress);
                startActivity(mIntent);
            }
        });
    }

    private void initLoad() {
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch(scrollState){
                    case SCROLL_STATE_IDLE:
                        // Loads the next page only when scrolling stops with the last data row
                        // visible: with 10 rows loaded on page 1, the last position 9 equals
                        // size-1, so page 2 is requested.
                        if(!isLoading && mList!=null && lvMain.getLastVisiblePosition()==mList.size()-1){
                            initListView(page+1,pagesize);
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
                // Without resetting isEnd, initListView would ignore this request once the last
                // page had been reached; page 1 then replaces the whole list.
                isEnd = false;
                page = 1;
                initListView(page,pagesize);
                refreshMain.refreshComplete();
            }
        });
    }

    //请求数据
    private void initListView(final int mPage, final int mPagesize) {
        // Once a response sets isEnd, every call is skipped until refresh or resume clears it.
        if(!isEnd){
            isLoading = true;
            if(mPage>1){
                // The footer is added before each later-page request and removed when the request
                // finishes, in both the success and the error callback.
                lvMain.addFooterView(mFooterView);
                // Scrolls to the position just past the data rows so the newly added footer is
                // visible.
                lvMain.setSelection(mAdapter.getCount());
            }
            // The request starts after a 200 ms delay on a Handler bound to the calling thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetListBean mGetListBean = new GetListBean(SoldActivity.this);
                    //我卖出的
                    mGetListBean.ApiTradeSale(new GetListBean.OkGoFinishListener() {
                        @Override
                        public void onSuccess(String s, Object bean) {
                            Logger.d(s);
                            ApiTradeSale mBean = (ApiTradeSale) bean;
                            // isEnd and isLoading are updated even when errcode is nonzero, so an
                            // error response can still end paging.
                            isEnd = mBean.getIsend();
                            isLoading = false;
                            if(mBean.getErrcode()==0){
                                page = mPage;
                                if (mPage > 1) {
                                    mList.addAll(mBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    // Each page 1 load builds a new adapter and a new hidden empty
                                    // view; the ListView shows the empty view only when the
                                    // adapter has no rows.
                                    mList = mBean.getData();
                                    mAdapter = new SoldAdapter(SoldActivity.this,mList);
                                    View emptyView = View.inflate(SoldActivity.this,R.layout.empty_layout,null);
                                    emptyView.setVisibility(View.GONE);    //一开始隐藏
                                    addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));  //先设成GONE再放到布局中,作为listview的空视图
                                    lvMain.setEmptyView(emptyView);
                                    lvMain.setAdapter(mAdapter);
                                }
                            }
                            lvMain.removeFooterView(mFooterView);//移除菊花
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            Logger.e(e.toString());
                            // Clearing isLoading lets the next scroll to the bottom retry; page is
                            // untouched.
                            isLoading = false;
                            lvMain.removeFooterView(mFooterView);//移除菊花
                        }
                    },mPage,mPagesize);
                }
            },200);
        }
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(),"iconfont/iconfont.ttf");
        pubTitle.setText("我卖出的");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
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
        // init repeats from here, so each resume requests page 1 again and re-attaches
        // all listeners.
        isEnd = false;
        page = 1;
        init();
    }
}
