/*
 * Lists the user's ads in a pull-to-refresh ListView fed by AdertAdapter, which loads its own data
 * through getNetData. A pull, or coming back to the screen, calls getNetData(0). Scrolling near
 * the end of the list calls getNetData(1). When loading finishes, the adapter calls back to close
 * the refresh header. The add control opens SendAdertActivity with type 0.
 */
package com.quavifen.xiangui.fragment4;

import adapter.AdertAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
 * Description:广告设置页面
 */
public class AdvertActivity extends Activity {
    @Bind(R.id.adert_back_tv)
    TextView adertBackTv;
    @Bind(R.id.adert_add)
    TextView adertAdd;
    @Bind(R.id.adert_lv)
    ListView adertLv;
    @Bind(R.id.adver_activity_pdfh)
    PtrClassicFrameLayout adverActivityPdfh;

    /**
     * 适配器
     */
    private AdertAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        Typeface typeface=Typeface.createFromAsset(AdvertActivity.this.getAssets(), "iconfont/iconfont.ttf");
        adertBackTv.setTypeface(typeface);
        adertBackTv.setTextSize(18);
        adertAdd.setTypeface(typeface);
        adertAdd.setTextSize(24);
        mAdapter = new AdertAdapter(this);
        // The adapter reports that loading has finished through this callback, which ends the
        // pull-to-refresh animation.
        mAdapter.setListener(new AdertAdapter.OnDataGetFinishListener() {
            @Override
            public void onDataGet() {
                adverActivityPdfh.refreshComplete();
            }
        });
        // The empty view is added over the content and starts hidden. The ListView then shows or
        // hides it depending on whether the adapter has any rows.
        View emptyView = View.inflate(AdvertActivity.this, R.layout.empty_layout, null);
        emptyView.setVisibility(View.GONE);
        addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adertLv.setEmptyView(emptyView);
        adertLv.setAdapter(mAdapter);
        // A resistance of 3 moves the header about one third of the finger's drag distance.
        adverActivityPdfh.setResistance(3.0f);
        // The header takes 500 ms to close after refreshComplete.
        adverActivityPdfh.setDurationToCloseHeader(500);
        adverActivityPdfh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mAdapter.getNetData(0);

            }
        });


        adertLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int position = adertLv.getLastVisiblePosition();
                // Loading is triggered when the last visible row is second from the end. For
                // example, with 20 items it fires when row 18 is the last one shown. onScroll can
                // fire several times at that position.
                if (position == (totalItemCount - 2)) {
                    mAdapter.getNetData(1);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list when the user comes back to this screen, for example after
        // SendAdertActivity closes.
        mAdapter.getNetData(0);

    }

    @OnClick({R.id.adert_back_tv, R.id.adert_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adert_back_tv:
                AdvertActivity.this.finish();
                break;
            case R.id.adert_add:
                Intent intent = new Intent(this,SendAdertActivity.class);
                // The "type" extra is set to 0 for the add action.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }
}
