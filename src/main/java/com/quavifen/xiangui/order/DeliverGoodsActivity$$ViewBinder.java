/*
 * Wires DeliverGoodsActivity's annotated view fields to the inflated layout and sends clicks on
 * the courier row and the submit button to the activity's onClick. ButterKnife.bind on the
 * activity runs bind after setContentView. unbind clears the same ten fields, so the activity must
 * not touch them afterwards.
 */
package com.quavifen.xiangui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class DeliverGoodsActivity$$ViewBinder<T extends DeliverGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, quoting the description string,
    // so a layout missing any of these ids fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.tv_name_mobile, "field 'tvNameMobile'");
    target.tvNameMobile = finder.castView(view, R.id.tv_name_mobile, "field 'tvNameMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_com, "field 'tvCom'");
    target.tvCom = finder.castView(view, R.id.tv_com, "field 'tvCom'");
    // This view is both stored and given a listener, which is why its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.ll_com, "field 'llCom' and method 'onClick'");
    target.llCom = finder.castView(view, R.id.ll_com, "field 'llCom'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap does not fetch the company list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_no, "field 'edtNo'");
    target.edtNo = finder.castView(view, R.id.edt_no, "field 'edtNo'");
    view = finder.findRequiredView(source, R.id.ll_industry_type, "field 'llIndustryType'");
    target.llIndustryType = finder.castView(view, R.id.ll_industry_type, "field 'llIndustryType'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay set on the views.
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.tvNameMobile = null;
    target.tvAddress = null;
    target.tvCom = null;
    target.llCom = null;
    target.edtNo = null;
    target.llIndustryType = null;
    target.btnAdd = null;
  }
}
