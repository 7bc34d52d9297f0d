/*
 * Binds the eight view fields of a SearchActivity to views looked up by ID, and forwards clicks
 * from six of them to the activity's single onClick method. bind fills the fields, and unbind
 * clears the same fields afterwards.
 */
package com.quavifen.xiangui.fragment1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by its resource ID and cast to the field's type. findRequiredView
   * fails with the given description if the ID is absent. DebouncingOnClickListener suppresses
   * rapid repeated clicks before passing the view to target.onClick, which branches on
   * view.getId().
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classify, "field 'classifytv' and method 'onClick'");
    target.classifytv = finder.castView(view, R.id.classify, "field 'classifytv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "field 'order' and method 'onClick'");
    target.order = finder.castView(view, R.id.order, "field 'order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter, "field 'filtertv' and method 'onClick'");
    target.filtertv = finder.castView(view, R.id.filter, "field 'filtertv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_back_tv, "field 'searchBackTv' and method 'onClick'");
    target.searchBackTv = finder.castView(view, R.id.search_back_tv, "field 'searchBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid and the text box get fields only and no listener, so taps on them never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.search_rcv, "field 'searchRcv'");
    target.searchRcv = finder.castView(view, R.id.search_rcv, "field 'searchRcv'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.serch_tv, "field 'serchTv' and method 'onClick'");
    target.serchTv = finder.castView(view, R.id.serch_tv, "field 'serchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target stops holding its view references after
   * unbinding.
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
