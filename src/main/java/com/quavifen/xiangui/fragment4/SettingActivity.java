/*
 * A settings screen. The switch turns push delivery on or off and stores the choice as the text
 * "true" or "false" under "sp_msg". Rows show and clear the cache size and open the about and
 * trade-agreement pages, and a button logs out. onCreate binds the views, then initTopView applies
 * the icon font, then initView restores the switch, attaches its listener and fills in the cache
 * and version texts. initShowCatch runs again after clearing, so the shown size stays current.
 */
package com.quavifen.xiangui.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.suke.widget.SwitchButton;

import config.Urls;

import open.tbs.WebCoreAction;

import tool.DataCleanManager;
import tool.PUB;
import tool.ToastUtil;

public class SettingActivity extends Activity {
    @Bind(R.id.setting_back_tv)
    TextView settingBackTv;
    @Bind(R.id.setting_blacklist_tv)
    TextView settingBlacklistTv;
    @Bind(R.id.setting_blacklist_rl)
    RelativeLayout settingBlacklistRl;
    @Bind(R.id.setting_about_tv)
    TextView settingAboutTv;
    @Bind(R.id.setting_about_rl)
    RelativeLayout settingAboutRl;
    @Bind(R.id.setting_cache_tv)
    TextView settingCacheTv;
    @Bind(R.id.setting_cache_rl)
    RelativeLayout settingCacheRl;
    @Bind(R.id.setting_massage_sbt)
    SwitchButton settingMassageSbt;
    @Bind(R.id.btn_click)
    Button btnClick;
    @Bind(R.id.tv_catch_size)
    TextView tvCatchSize;
    @Bind(R.id.rl_trade_agreement)
    RelativeLayout rlTradeAgreement;
    @Bind(R.id.tv_trade_agreement)
    TextView tvTradeAgreement;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingactivity_layout);
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {
        // Here the helper's return value restores the switch; the listener and logout call the
        // same helper with a value and ignore the result.
        String sp_msg = PUB.SharedPreferences(getApplicationContext(), "sp_msg", "#read");
        if (sp_msg != null && !TextUtils.isEmpty(sp_msg)) {
            // Boolean.valueOf gives true only for "true" in any letter case, so "false" or any
            // other stored text unchecks the switch. A missing or empty value leaves the layout's
            // default.
            Boolean bMsg = Boolean.valueOf(sp_msg);
            settingMassageSbt.setChecked(bMsg);
        }

        // The listener is registered after setChecked, so restoring the saved state does not call
        // stopPush or resumePush.
        settingMassageSbt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // The push service state and the stored flag change together, so the next visit
                // shows what JPush was last told.
                if (!isChecked) {
                    //不接收推送
                    JPushInterface.stopPush(getApplicationContext());
                    PUB.SharedPreferences(getApplicationContext(), "sp_msg", "false");
                } else {
                    //接收推送
                    JPushInterface.resumePush(getApplicationContext());
                    PUB.SharedPreferences(getApplicationContext(), "sp_msg", "true");
                }
            }
        });

        initShowCatch();

    }

    /**
     * 显示缓存
     */
    private void initShowCatch() {
        // It starts empty, so a failed size read clears the label rather than keeping an old value
        // after a cache wipe.
        String mCatch = "";
        try {
            mCatch = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCatchSize.setText(mCatch);
        String getLocalVersionName = PUB.getLocalVersionName(this);
        tvVersion.setText(getLocalVersionName);
    }

    private void initTopView() {
        // The labels take their glyphs from the asset font. setTextSize without a unit uses sp,
        // giving 18 for the back arrow and 24 for the row icons.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        settingBackTv.setTypeface(iconfont);
        settingBackTv.setTextSize(18);
        settingAboutTv.setTypeface(iconfont);
        settingAboutTv.setTextSize(24);
        tvTradeAgreement.setTypeface(iconfont);
        tvTradeAgreement.setTextSize(24);
        settingCacheTv.setTypeface(iconfont);
        settingCacheTv.setTextSize(24);
        settingBlacklistTv.setTypeface(iconfont);
        settingBlacklistTv.setTextSize(24);
    }

    @OnClick({R.id.btn_click, R.id.setting_back_tv, R.id.setting_about_rl, R.id.rl_trade_agreement,R.id.setting_cache_rl, R.id.setting_blacklist_rl, R.id.tv_version})
    public void onClick(View view) {
        Intent mIntent;
        String Url;
        switch (view.getId()) {
            case R.id.btn_click:
                // Logout clears the stored password and opens the login screen. It then finishes
                // both the main screen, through its static reference, and this one, so back does
                // not return into the session.
                PUB.SharedPreferences(SettingActivity.this, "password", "");
                mIntent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(mIntent);
                MainFragmentActivity.main.finish();
                finish();
                break;
            case R.id.setting_back_tv:
                finish();
                break;
            case R.id.setting_about_rl:
                Url = Urls.aboutus;
                // The WebCoreAction instance is not kept; constructing it with the page address is
                // the whole action.
                new WebCoreAction(SettingActivity.this, Url);
                break;
            case R.id.rl_trade_agreement:
                Url = Urls.tradeAgreement;
                new WebCoreAction(SettingActivity.this, Url);
                break;
            case R.id.setting_cache_rl:
                // The cache is cleared and its size read again, so the label is current before the
                // confirmation toast.
                DataCleanManager.clearAllCache(this);
                initShowCatch();
                ToastUtil.show(this,"缓存清理成功");
                break;
        }
    }
}
