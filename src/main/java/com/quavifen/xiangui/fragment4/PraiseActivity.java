/*
 * Shows a PraiseAdapter-backed list inside a pull-to-refresh layout, with a back control that
 * closes the screen. Pulling down calls the adapter's getData(0), and the adapter's data-finished
 * callback calls refreshComplete to close the refresh header. The two listeners therefore form one
 * refresh round trip. An empty view laid over the content is shown by the ListView whenever the
 * adapter has no items.
 */
package com.quavifen.xiangui.fragment4;

import adapter.PraiseAdapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *
 *
 * 项目名：   PraiseActivity
 * 包名：     com.quavifen.xiangui.fragment4
 * 描述：  赞我的列表界面
 */
public class PraiseActivity extends Activity {


    @Bind(R.id.praise_back_tv)
    TextView praiseBackTv;
    @Bind(R.id.praise_lv)
    ListView praiseLv;
    @Bind(R.id.activity_parise_pcfl)
    PtrClassicFrameLayout activityParisePcfl;

    private PraiseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        Typeface iconfont =  Typeface.createFromAsset(getAssets() , "iconfont/iconfont.ttf");
        praiseBackTv.setTypeface(iconfont);
        praiseBackTv.setTextSize(18f);

        // 下拉刷新设置
        activityParisePcfl.setResistance(3);
        // The header closes over 500 ms once refreshComplete is called.
        activityParisePcfl.setDurationToCloseHeader(500);
        activityParisePcfl.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // mAdapter is read when a refresh begins, not when the handler is set. Assigning
                // it a few lines later is therefore in time for any pull by the user.
                mAdapter.getData(0);
            }
        });
        mAdapter = new PraiseAdapter(this);
        mAdapter.setListener(new PraiseAdapter.OnDataGetFinishListener() {
            @Override
            public void onDataGet() {
                // Ends the refresh started in onRefreshBegin; until this runs, the header stays
                // open.
                activityParisePcfl.refreshComplete();
            }
        });
        View emptyView = View.inflate(this, R.layout.empty_layout, null);
        // Starts hidden; after setEmptyView the ListView shows it while the adapter reports no
        // items and hides it otherwise.
        emptyView.setVisibility(View.GONE);
        // Added over the whole content area rather than inside the layout, filling it in both
        // directions.
        addContentView(emptyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        praiseLv.setEmptyView(emptyView);
        praiseLv.setAdapter(mAdapter);
    }

    @OnClick(R.id.praise_back_tv)
    public void onClick() {
        finish();
    }
}
