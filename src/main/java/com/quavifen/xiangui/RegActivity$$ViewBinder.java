/*
 * Connects RegActivity's eleven annotated fields to views in its layout and forwards clicks from
 * four of them to the activity's onClick. Calling ButterKnife.bind on the activity reaches bind,
 * which looks up each id in source through the finder, casts the view to the field type and stores
 * it. The back text, submit button, code button and protocol text also get a debouncing listener.
 * unbind nulls all eleven fields.
 */
package com.quavifen.xiangui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookups run in a fixed order and stop at the first failure. A missing id or a view of the
   * wrong type makes the finder throw, naming the field from the string argument, and the later
   * fields stay unset.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = (TextView)finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // The debouncing listener ignores clicks that follow too closely on a previous one, then calls
    // target.onClick with the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = (TextView)finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = (View) finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = (TextView)finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = (View) finder.findRequiredView(source, R.id.edt_user, "field 'edtUser'");
    target.edtUser = (EditText)finder.castView(view, R.id.edt_user, "field 'edtUser'");
    view = (View) finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText)finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = (View) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = (EditText)finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = (View) finder.findRequiredView(source, R.id.edt_pwd2, "field 'edtPwd2'");
    target.edtPwd2 = (EditText)finder.castView(view, R.id.edt_pwd2, "field 'edtPwd2'");
    view = (View) finder.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onClick'");
    target.btnClick = (Button)finder.castView(view, R.id.btn_click, "field 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = (Button)finder.castView(view, R.id.btn_code, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement checkbox gets no listener; RegActivity reads its checked state only when the
    // submit button is pressed.
    view = (View) finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = (CheckBox)finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    // Tapping the protocol text opens the agreement page through the same onClick.
    view = (View) finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = (TextView)finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the references only; the listeners remain on the views.
   */
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.edtUser = null;
    target.edtCode = null;
    target.edtPwd = null;
    target.edtPwd2 = null;
    target.btnClick = null;
    target.btnCode = null;
    target.cbAgree = null;
    target.tvProtocol = null;
  }
}
