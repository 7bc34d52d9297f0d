/*
 * Wires the views of NeedSearchActivity's layout into its fields and sends their clicks to its
 * single onClick handler. bind finds each required view by id under the source, casts it into the
 * matching target field, and for six of the eight views attaches a listener that forwards the
 * click. unbind nulls the same eight fields. bind must run after the content view is set, because
 * findRequiredView fails when an id is absent.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class NeedSearchActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment1.NeedSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only feed the error message that names the field or method when a view
   * is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a double
    // tap on a header opens one popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classify, "field 'classifytv' and method 'onClick'");
    target.classifytv = finder.castView(view, R.id.classify, "field 'classifytv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "field 'order' and method 'onClick'");
    target.order = finder.castView(view, R.id.order, "field 'order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter, "field 'filtertv' and method 'onClick'");
    target.filtertv = finder.castView(view, R.id.filter, "field 'filtertv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_back_tv, "field 'searchBackTv' and method 'onClick'");
    target.searchBackTv = finder.castView(view, R.id.search_back_tv, "field 'searchBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result list and the text input are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.search_rcv, "field 'searchRcv'");
    target.searchRcv = finder.castView(view, R.id.search_rcv, "field 'searchRcv'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.serch_tv, "field 'serchTv' and method 'onClick'");
    target.serchTv = finder.castView(view, R.id.serch_tv, "field 'serchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.location = null;
    target.classifytv = null;
    target.order = null;
    target.filtertv = null;
    target.searchBackTv = null;
    target.searchRcv = null;
    target.searchEdt = null;
    target.serchTv = null;
  }
}
