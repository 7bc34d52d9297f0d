/*
 * Wires the payment screen's views into PayOnlineActivity's fields by resource id. Taps on the
 * back control and on the submit button go to its onClick(View), which gets the tapped view so it
 * can branch on the view's id. unbind clears the same seven fields.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class PayOnlineActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.PayOnlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that quotes the description text when the id is absent
    // from the inflated layout, so every id bound here must exist in activity_pay_online. castView
    // then casts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // Passes the tapped view on, and onClick matches its id to finish the screen.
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
    view = finder.findRequiredView(source, R.id.pay_money_tv, "field 'payMoneyTv'");
    target.payMoneyTv = finder.castView(view, R.id.pay_money_tv, "field 'payMoneyTv'");
    view = finder.findRequiredView(source, R.id.pay_iv, "field 'payIv'");
    target.payIv = finder.castView(view, R.id.pay_iv, "field 'payIv'");
    view = finder.findRequiredView(source, R.id.pay_online_cb, "field 'payOnlineCb'");
    target.payOnlineCb = finder.castView(view, R.id.pay_online_cb, "field 'payOnlineCb'");
    view = finder.findRequiredView(source, R.id.pay_online_submit, "field 'payOnlineSubmit' and method 'onClick'");
    target.payOnlineSubmit = finder.castView(view, R.id.pay_online_submit, "field 'payOnlineSubmit'");
    // The debouncing listener filters rapid repeat taps before forwarding them. This matters here
    // because each accepted tap on submit starts a new payment thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.payMoneyTv = null;
    target.payIv = null;
    target.payOnlineCb = null;
    target.payOnlineSubmit = null;
  }
}
