/*
 * Shows all circles of one class, read from the "indclass" extra, in a grid inside a scroll view
 * that loads further pages as the user reaches the bottom. Each request goes through GetListBean
 * with the class, page number and page size; onSuccess appends the page to mList and sets a fresh
 * adapter plus a click handler that opens CircleMainActivity with the tapped circle's id. page,
 * isEnd and mList are shared between the scroll callback and the request callbacks.
 */
package com.quavifen.xiangui.fragment2;

import adapter.CircleAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiCirclelist;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.CircleGridView;
import view.ScrollBottomScrollView;

/*
*   所有圈子
* */

public class CircleActivity extends AppCompatActivity {
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.grideview_new_circle)
    CircleGridView grideviewNewCircle;
    @Bind(R.id.sv_main)
    ScrollBottomScrollView svMain;

    /**
     * Holds every page loaded so far; each successful response appends its page. Item clicks index into it.
     */
    private List<ApiCirclelist.DataBean> mList;
    private CircleAdapter mAdapter;
    /**
     * Circle class from the intent, 0 when absent, sent with every page request.
     */
    private int indclass;
    /**
     * Number of the page to request, starting at 1; each bottom reach advances it and a failed
     * request moves it back.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Taken from each response; once true, initNewCircleView sends no more requests.
     */
    private Boolean isEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        ButterKnife.bind(this);
        indclass = getIntent().getIntExtra("indclass",0);
        init();
    }

    private void init() {
        initTopView();
        initNewCircleView(page,pagesize);
        initLoad();
    }

    private void initLoad() {
        svMain.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // page grows on every bottom reach; after isEnd is set the call below sends
                // nothing.
                page++;
                initNewCircleView(page,pagesize);
                if (mAdapter != null) {
                    // Refreshes the adapter that exists when the request is made; a new page
                    // appears when onSuccess sets its new adapter.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("圈子");

        pubLeft.setTypeface(iconfont);

        pubLeft.setTextSize(18);
    }
    private void initNewCircleView(final int mPage, final int mPageSize){
        if (!isEnd) {
            GetListBean getListBean = new GetListBean(this);
            getListBean.ApiCirclelist(new GetListBean.OkGoFinishListener() {
                @Override
                public void onSuccess(String result, Object bean) {
                    Logger.d(result);
                    ApiCirclelist mBean = (ApiCirclelist) bean;
                    // isEnd is taken before the error code is checked, so any response can end
                    // paging; a nonzero errcode leaves mList and the grid unchanged.
                    isEnd = mBean.getIsend();
                    if (mBean.getErrcode() == 0) {
                        if (mList == null) {
                            mList = new ArrayList<>(mBean.getData());
                        } else {
                            mList.addAll(mBean.getData());
                        }
                        // A new adapter over all loaded pages is set on the grid, so the grid shows
                        // every page loaded so far.
                        mAdapter = new CircleAdapter(getApplicationContext(), mList);
                        grideviewNewCircle.setAdapter(mAdapter);
                        grideviewNewCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Uses the id of the tapped circle from the list of loaded pages.
                                int ID = mList.get(position).getId();
                                Intent mIntent = new Intent(getApplicationContext(), CircleMainActivity.class);
                                mIntent.putExtra("id", ID);
                                startActivity(mIntent);
                            }
                        });
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    Logger.e(e.toString());
                    // Rolls page back so the next bottom reach asks for the same page: a failure
                    // on page 3 sets page to 2, and the next scroll requests 3 again.
                    page = mPage - 1;
                }
            },indclass,mPage,mPageSize);
        }
    }


    @OnClick({R.id.pub_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the left label is wired to this handler; it closes the screen.
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
