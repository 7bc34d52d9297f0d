/*
 * Binds the ad list screen's views into the activity's fields. Clicks on the back and add controls
 * are sent to its onClick. bind finds each required view by ID, casts it to the field's type and
 * stores it. The list and the pull-to-refresh container are stored only. unbind nulls all four
 * fields.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class AdvertActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.AdvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adert_back_tv, "field 'adertBackTv' and method 'onClick'");
    target.adertBackTv = finder.castView(view, R.id.adert_back_tv, "field 'adertBackTv'");
    // The debouncing listener drops rapid repeat taps on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adert_add, "field 'adertAdd' and method 'onClick'");
    target.adertAdd = finder.castView(view, R.id.adert_add, "field 'adertAdd'");
    // The debounce keeps a double tap on add from opening the ad editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adert_lv, "field 'adertLv'");
    target.adertLv = finder.castView(view, R.id.adert_lv, "field 'adertLv'");
    view = finder.findRequiredView(source, R.id.adver_activity_pdfh, "field 'adverActivityPdfh'");
    target.adverActivityPdfh = finder.castView(view, R.id.adver_activity_pdfh, "field 'adverActivityPdfh'");
  }

  @Override
  public void unbind(T target) {
    target.adertBackTv = null;
    target.adertAdd = null;
    target.adertLv = null;
    target.adverActivityPdfh = null;
  }
}
