/*
 * Binds LoginActivity's five view fields from its layout and sends clicks on the login button, the
 * register text and the forgot-password text to the activity's single onClick. bind looks up each
 * id through the finder, which throws if a view is missing or of the wrong type, and stores the
 * cast view on target. unbind nulls the same fields.
 */
package com.quavifen.xiangui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edt_user, "field 'edtUser'");
    target.edtUser = (EditText)finder.castView(view, R.id.edt_user, "field 'edtUser'");
    view = (View) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = (EditText)finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = (View) finder.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onClick'");
    target.btnClick = (Button)finder.castView(view, R.id.btn_click, "field 'btnClick'");
    // Debounced, so a quick double tap on login does not start two login requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onClick'");
    target.tvReg = (TextView)finder.castView(view, R.id.tv_reg, "field 'tvReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = (TextView)finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the activity's references are cleared.
   */
  public void unbind(T target) {
    target.edtUser = null;
    target.edtPwd = null;
    target.btnClick = null;
    target.tvReg = null;
    target.tvForget = null;
  }
}
