/*
 * Wires AddCircleActivity's ten views into its fields by id. Four of them, the back label, the
 * head row, the industry row and the add button, also get a listener that forwards to
 * target.onClick. unbind clears all ten fields.
 */
package com.quavifen.xiangui.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class AddCircleActivity$$ViewBinder<T extends AddCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // The debouncing listener ignores a second click that arrives before the main loop has handled
    // the first, so a double tap triggers only one picker, category screen or upload request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and right label are only bound, with no listener; the title text is set in
    // initTopView.
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    // imgHead carries the cropped image path in its tag for the upload; it gets no listener, since
    // clicks go through llHead.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_circle_name, "field 'edtCircleName'");
    target.edtCircleName = finder.castView(view, R.id.edt_circle_name, "field 'edtCircleName'");
    // tvIndustryType holds the chosen category id in its tag, set when CategoryActivity returns.
    view = finder.findRequiredView(source, R.id.tv_industry_type, "field 'tvIndustryType'");
    target.tvIndustryType = finder.castView(view, R.id.tv_industry_type, "field 'tvIndustryType'");
    view = finder.findRequiredView(source, R.id.ll_industry_type, "field 'llIndustryType' and method 'onClick'");
    target.llIndustryType = finder.castView(view, R.id.ll_industry_type, "field 'llIndustryType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_circle_info, "field 'edtCircleInfo'");
    target.edtCircleInfo = finder.castView(view, R.id.edt_circle_info, "field 'edtCircleInfo'");
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field and
    // method in the message.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.imgHead = null;
    target.llHead = null;
    target.edtCircleName = null;
    target.tvIndustryType = null;
    target.llIndustryType = null;
    target.edtCircleInfo = null;
    target.btnAdd = null;
  }
}
