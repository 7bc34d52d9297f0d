/*
 * Connects the activity's annotated fields to views in its inflated layout and routes their clicks
 * to its single click handler. bind looks up each id through the finder, casts the view to the
 * field's declared type and stores it on the target. Five of the views also get a debouncing
 * listener that forwards to target.onClick. unbind clears the same eleven fields, so bind must run
 * after the layout is set and before any field is used.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CircleMainActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment2.CircleMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each listener is set right after its own
    // lookup, so it lands on the view bound in the line before it.
    View view;
    // findRequiredView fails with an exception that quotes this description string if the layout
    // lacks the id, so a missing view stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onClick'");
    target.btnClick = finder.castView(view, R.id.btn_click, "field 'btnClick'");
    // The debouncing wrapper drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onClick once, and onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views that have no click method are only looked up and cast, with no listener.
    view = finder.findRequiredView(source, R.id.grideview_commodity, "field 'grideviewCommodity'");
    target.grideviewCommodity = finder.castView(view, R.id.grideview_commodity, "field 'grideviewCommodity'");
    view = finder.findRequiredView(source, R.id.ll_circle_manage, "field 'llCircleManage' and method 'onClick'");
    target.llCircleManage = finder.castView(view, R.id.ll_circle_manage, "field 'llCircleManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.btnClick = null;
    target.grideviewCommodity = null;
    target.llCircleManage = null;
    target.llLeft = null;
    target.llRight = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvInfo = null;
    target.btnAdd = null;
    target.imgBg = null;
    target.edtContent = null;
  }
}
