/*
 * Binds MyAddressSendActivity's title bar, ListView and add button to its fields. Taps on the left
 * text and the add button call the activity's onClick; the other three views are bound without
 * listeners. unbind clears all five fields again.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class MyAddressSendActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.MyAddressSendActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Binding stops with this description in the error if pub_left is not in the layout.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    // Only the reference is set here; the activity gives the list its adapter and empty view
    // afterwards.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // Debounced, so repeated taps before the reset on the main thread trigger a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the layout.
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.listview = null;
    target.btnAdd = null;
  }
}
