/*
 * Binds MyAddressActivity's title bar (left, title and right text views) and its two address rows,
 * and wires clicks on the left text and both rows to the activity's onClick. pubTitle and pubRight
 * are bound without listeners. unbind nulls the same five fields, so they are null again after
 * unbinding.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class MyAddressActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.MyAddressActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If pub_left is absent from the layout, the lookup fails with this description, which names
    // the field and the onClick method that need it.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and right views are required as well, so all three title-bar views must exist in
    // activity_my_address.
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.ll_address_put, "field 'llAddressPut' and method 'onClick'");
    target.llAddressPut = finder.castView(view, R.id.ll_address_put, "field 'llAddressPut'");
    // The listener is debounced, so a fast double tap on a row starts its address screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address_send, "field 'llAddressSend' and method 'onClick'");
    target.llAddressSend = finder.castView(view, R.id.ll_address_send, "field 'llAddressSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released with the layout.
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.llAddressPut = null;
    target.llAddressSend = null;
  }
}
