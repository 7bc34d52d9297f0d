/*
 * Binds IdentityActivity's title bar, confirm button and its two inputs, for real name and card
 * number, to its fields. Clicks on pubLeft and btnClick are forwarded to its onClick. Only those
 * two views get listeners; edtName and edtCard are read when the confirm click is handled. unbind
 * nulls all six fields.
 */
package com.quavifen.xiangui.fragment4.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class IdentityActivity$$ViewBinder<T extends IdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks an id, findRequiredView throws with a message naming the field, so
    // mismatches show up when the activity is created.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onClick'");
    target.btnClick = finder.castView(view, R.id.btn_click, "field 'btnClick'");
    // The debounced listener collapses a quick burst of taps on confirm into one onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edt_card, "field 'edtCard'");
    target.edtCard = finder.castView(view, R.id.edt_card, "field 'edtCard'");
  }

  @Override public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.btnClick = null;
    target.edtName = null;
    target.edtCard = null;
  }
}
