/*
 * Binds the ad purchase screen's views into the activity's fields and sends clicks on the back
 * control and the submit button to its onClick. bind finds each required view by ID, casts it to
 * the field's type and stores it. unbind nulls every field that bind set. The code selector, the
 * amount view and the total label are stored only, with no listener attached.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class AdsenseBuyActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.AdsenseBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adsen_back_tv, "field 'adsenBackTv' and method 'onClick'");
    target.adsenBackTv = finder.castView(view, R.id.adsen_back_tv, "field 'adsenBackTv'");
    // The debouncing listener drops rapid repeat taps, so back reaches finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adsense_buy_sn, "field 'adsenseBuySn'");
    target.adsenseBuySn = finder.castView(view, R.id.adsense_buy_sn, "field 'adsenseBuySn'");
    view = finder.findRequiredView(source, R.id.adsense_buy_num, "field 'adsenseBuyNum'");
    target.adsenseBuyNum = finder.castView(view, R.id.adsense_buy_num, "field 'adsenseBuyNum'");
    view = finder.findRequiredView(source, R.id.adsense_buy_toatle, "field 'adsenseBuyToatle'");
    target.adsenseBuyToatle = finder.castView(view, R.id.adsense_buy_toatle, "field 'adsenseBuyToatle'");
    view = finder.findRequiredView(source, R.id.adsense_buy_submit, "field 'adsenseBuySubmit' and method 'onClick'");
    target.adsenseBuySubmit = finder.castView(view, R.id.adsense_buy_submit, "field 'adsenseBuySubmit'");
    // A debounced submit keeps a double tap from opening the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all five fields, so the activity no longer holds the views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.adsenBackTv = null;
    target.adsenseBuySn = null;
    target.adsenseBuyNum = null;
    target.adsenseBuyToatle = null;
    target.adsenseBuySubmit = null;
  }
}
