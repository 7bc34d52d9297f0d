/*
 * Shows a screen with back, update-check and protocol entries. onCreate inflates the layout, binds
 * the views, then styles three text views with an icon font from assets. onClick dispatches on the
 * clicked view's id.
 */
package com.quavifen.xiangui.fragment4;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

import config.Urls;

import open.tbs.WebCoreAction;

import tool.AppUpdateManager;

public class LevelUpActivity extends Activity {


    @Bind(R.id.level_back_tv)
    TextView levelBackTv;
    @Bind(R.id.level_check_tv)
    TextView levelCheckTv;
    @Bind(R.id.level_check_rl)
    RelativeLayout levelChectRl;

    @Bind(R.id.level_protocol_rl)
    RelativeLayout levelProtocolRl;
    @Bind(R.id.level_protocol_tv)
    TextView levelProtocolTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds the views in the
        // inflated content, and initView must run after binding because it dereferences the bound
        // fields.
        setContentView(R.layout.levelupactivity_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The icon font is read from the app's assets each time the screen is created; setTextSize
        // takes scaled pixels, so the check and protocol icons use 24sp and the back icon 18sp.
        Typeface typeface=Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        levelCheckTv.setTypeface(typeface);
        levelCheckTv.setTextSize(24);
        levelBackTv.setTypeface(typeface);
        levelBackTv.setTextSize(18);
        levelProtocolTv.setTypeface(typeface);
        levelProtocolTv.setTextSize(24);
    }

    @OnClick({R.id.level_back_tv, R.id.level_check_rl, R.id.level_protocol_rl})
    public void onClick(View view) {
        // Only the three ids listed in the annotation are routed here by the binder; the default
        // branch does nothing.
        switch (view.getId()) {
            case R.id.level_back_tv:
                finish();
                break;
            case R.id.level_check_rl:
                // A new manager is built on every tap of the check row, so no update state is kept
                // between taps.
                AppUpdateManager updateManager = new AppUpdateManager(this, "http://updates.example/xiangui/appupdata/version.xml", true);
                updateManager.checkUpdate();
                break;
            case R.id.level_protocol_rl:
                String Url = Urls.peragreement;
                WebCoreAction webView=new WebCoreAction(this,Url);
                break;
            default:
                break;
        }
    }
}
