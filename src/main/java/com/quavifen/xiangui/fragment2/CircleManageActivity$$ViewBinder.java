/*
 * Connects each view field of CircleManageActivity to its view in the layout. It also sends clicks
 * on the eight ll_ rows (head, audit, add, out, blacklist, circle background, make over, dissolve)
 * to the activity's single onClick method, which switches on the view id. bind must run after the
 * activity's content view is set, because every lookup goes through findRequiredView. unbind
 * clears the same twelve fields afterwards.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class CircleManageActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment2.CircleManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. It holds the raw View just found, so a click listener can be
    // attached to it before the next id is looked up.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error. castView then casts the view to the field's declared type, a
    // TextView here.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    // The description names both the field and onClick, because this view feeds both. The listener
    // below goes on the same view instance that is stored in llHead.
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one. A fast
    // double tap therefore cannot, for example, start the image picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_audit, "field 'llAudit' and method 'onClick'");
    target.llAudit = finder.castView(view, R.id.ll_audit, "field 'llAudit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onClick'");
    target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_blacklist, "field 'llBlacklist' and method 'onClick'");
    target.llBlacklist = finder.castView(view, R.id.ll_blacklist, "field 'llBlacklist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_circle_bg, "field 'llCircleBg' and method 'onClick'");
    target.llCircleBg = finder.castView(view, R.id.ll_circle_bg, "field 'llCircleBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_make_over, "field 'llMakeOver' and method 'onClick'");
    target.llMakeOver = finder.castView(view, R.id.ll_make_over, "field 'llMakeOver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dissolve, "field 'llDissolve' and method 'onClick'");
    target.llDissolve = finder.castView(view, R.id.ll_dissolve, "field 'llDissolve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgHead is bound as a field only, with no listener. A new head image is started from the
    // llHead row instead.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the target holds no view references after unbinding. The listeners
    // set in bind stay on the views themselves.
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.llHead = null;
    target.llAudit = null;
    target.llAdd = null;
    target.llOut = null;
    target.llBlacklist = null;
    target.llCircleBg = null;
    target.llMakeOver = null;
    target.llDissolve = null;
    target.imgHead = null;
  }
}
