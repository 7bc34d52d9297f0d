/*
 * Wires WithdrawalActivity's layout views into its fields and routes clicks on the back text, the
 * submit button and the history text to its single onClick handler. ButterKnife.bind(this) in
 * onCreate calls bind with the activity as both target and source, so setContentView must already
 * have run. unbind nulls the same five fields so the views are not held after teardown.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and its message names the field and
    // method, so a renamed id fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.withdrawal_back_tv, "field 'withdrawalBackTv' and method 'onClick'");
    target.withdrawalBackTv = finder.castView(view, R.id.withdrawal_back_tv, "field 'withdrawalBackTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.withdrawal_edt, "field 'withdrawalEdt'");
    target.withdrawalEdt = finder.castView(view, R.id.withdrawal_edt, "field 'withdrawalEdt'");
    view = finder.findRequiredView(source, R.id.withdrawal_submit_btn, "field 'withdrawalSubmitBtn' and method 'onClick'");
    target.withdrawalSubmitBtn = finder.castView(view, R.id.withdrawal_submit_btn, "field 'withdrawalSubmitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  @Override public void unbind(T target) {
    target.withdrawalBackTv = null;
    target.withdrawalEdt = null;
    target.withdrawalSubmitBtn = null;
    target.tvHistory = null;
    target.tvInfo = null;
  }
}
