/*
 * Wires SettingActivity's layout to its fields and clicks. For each id it looks up the view with
 * findRequiredView, which fails the bind if the layout lacks it, and casts it into the matching
 * field. Seven of them also get a debounced listener that forwards to target.onClick. Fields are
 * assigned directly, so they cannot be private in SettingActivity. unbind clears all thirteen
 * fields, while the listeners set here stay on the views.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;
import com.suke.widget.SwitchButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names what needed the id and appears in the error when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.setting_back_tv, "field 'settingBackTv' and method 'onClick'");
    target.settingBackTv = finder.castView(view, R.id.setting_back_tv, "field 'settingBackTv'");
    // Every listener passes on the clicked view, so onClick tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each settings row binds an icon TextView and its RelativeLayout separately. Only the layout
    // gets a listener, so a tap anywhere on the row reaches onClick.
    view = finder.findRequiredView(source, R.id.setting_blacklist_tv, "field 'settingBlacklistTv'");
    target.settingBlacklistTv = finder.castView(view, R.id.setting_blacklist_tv, "field 'settingBlacklistTv'");
    view = finder.findRequiredView(source, R.id.setting_blacklist_rl, "field 'settingBlacklistRl' and method 'onClick'");
    target.settingBlacklistRl = finder.castView(view, R.id.setting_blacklist_rl, "field 'settingBlacklistRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about_tv, "field 'settingAboutTv'");
    target.settingAboutTv = finder.castView(view, R.id.setting_about_tv, "field 'settingAboutTv'");
    view = finder.findRequiredView(source, R.id.setting_about_rl, "field 'settingAboutRl' and method 'onClick'");
    target.settingAboutRl = finder.castView(view, R.id.setting_about_rl, "field 'settingAboutRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_cache_tv, "field 'settingCacheTv'");
    target.settingCacheTv = finder.castView(view, R.id.setting_cache_tv, "field 'settingCacheTv'");
    view = finder.findRequiredView(source, R.id.setting_cache_rl, "field 'settingCacheRl' and method 'onClick'");
    target.settingCacheRl = finder.castView(view, R.id.setting_cache_rl, "field 'settingCacheRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch is bound without a click listener; SettingActivity.initView attaches a
    // checked-change listener after bind.
    view = finder.findRequiredView(source, R.id.setting_massage_sbt, "field 'settingMassageSbt'");
    target.settingMassageSbt = finder.castView(view, R.id.setting_massage_sbt, "field 'settingMassageSbt'");
    // The logout button is both stored and routed to onClick.
    view = finder.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onClick'");
    target.btnClick = finder.castView(view, R.id.btn_click, "field 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache size label is only a field; SettingActivity fills it in initShowCatch.
    view = finder.findRequiredView(source, R.id.tv_catch_size, "field 'tvCatchSize'");
    target.tvCatchSize = finder.castView(view, R.id.tv_catch_size, "field 'tvCatchSize'");
    view = finder.findRequiredView(source, R.id.rl_trade_agreement, "field 'rlTradeAgreement' and method 'onClick'");
    target.rlTradeAgreement = finder.castView(view, R.id.rl_trade_agreement, "field 'rlTradeAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTradeAgreement is the icon in the agreement row. initTopView sets its font, while clicks
    // go through rlTradeAgreement above.
    view = finder.findRequiredView(source, R.id.tv_trade_agreement, "field 'tvTradeAgreement'");
    target.tvTradeAgreement = finder.castView(view, R.id.tv_trade_agreement, "field 'tvTradeAgreement'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onClick'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops this binder's references to the views, so the target must not use
   * them afterwards.
   */
  @Override public void unbind(T target) {
    target.settingBackTv = null;
    target.settingBlacklistTv = null;
    target.settingBlacklistRl = null;
    target.settingAboutTv = null;
    target.settingAboutRl = null;
    target.settingCacheTv = null;
    target.settingCacheRl = null;
    target.settingMassageSbt = null;
    target.btnClick = null;
    target.tvCatchSize = null;
    target.rlTradeAgreement = null;
    target.tvTradeAgreement = null;
    target.tvVersion = null;
  }
}
