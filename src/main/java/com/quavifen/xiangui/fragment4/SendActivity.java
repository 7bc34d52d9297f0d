/*
 * Lists the user's own publications inside a pull-to-refresh frame. initView connects every path
 * to one AdertSendAdapter. A pull or a return to the screen calls getData(0), and reaching the
 * last row calls getData(1). The adapter's finish listener then closes the refresh header.
 * mAdapter is assigned inside initView, so every callback assumes initView has already run.
 */
package com.quavifen.xiangui.fragment4;

import adapter.AdertSendAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.umeng.socialize.UMShareAPI;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的发布列表界面: AdertSendAdapter loads page 1 itself; pull-to-refresh reloads it, and reaching
 * the last row asks for the next page. The rows' own buttons delete, polish, share and edit.
 */
public class SendActivity extends Activity {

    private TextView pubLeft;
    private TextView pubTitle;
    private ListView lvMain;
    private PtrClassicFrameLayout refreshMain;

    private AdertSendAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        pubLeft = (TextView) findViewById(R.id.pub_left);
        pubTitle = (TextView) findViewById(R.id.pub_title);
        lvMain = (ListView) findViewById(R.id.lv_main);
        refreshMain = (PtrClassicFrameLayout) findViewById(R.id.refresh_main);
        initView();
    }

    private void initView() {
        pubTitle.setText("我的发布");
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 下拉刷新设置
        refreshMain.setResistance(3);
        refreshMain.setDurationToCloseHeader(500);
        // The handler reads mAdapter only when a pull starts, so registering it before the adapter
        // is created below is fine.
        refreshMain.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mAdapter.getData(0);
            }
        });
        mAdapter = new AdertSendAdapter(this);
        mAdapter.setListener(new AdertSendAdapter.OnDataGetFinishListener() {
            @Override
            public void onDataGet() {
                // Without this call the header stays open after a pull, because nothing else
                // completes the refresh.
                refreshMain.refreshComplete();
            }
        });
        View emptyView = View.inflate(this, R.layout.empty_layout, null);
        emptyView.setVisibility(View.GONE);
        // addContentView gives the inflated view a parent spanning the window. It starts GONE, and
        // after setEmptyView the ListView shows or hides it by whether the adapter is empty.
        addContentView(emptyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lvMain.setEmptyView(emptyView);
        lvMain.setAdapter(mAdapter);
        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // The count check matters: with 0 rows getLastVisiblePosition is -1, which equals 0 -
            // 1, so without it the request would fire on an empty list. With 20 rows it fires
            // while row 19 is visible, on every scroll callback.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The adapter drops the call while a page is loading or after the last page.
                if (totalItemCount > 0 && lvMain.getLastVisiblePosition() == totalItemCount - 1) {
                    mAdapter.getData(1);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, such as after editing a publication.
        mAdapter.getData(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share SDK needs the results of screens it launched from this activity to
        // deliver its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
