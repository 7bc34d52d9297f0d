/*
 * Looks up each view the search screen uses by its resource id and stores it in the matching field
 * of the target activity. Six of the eight views also get a click listener that passes every click
 * to the target's single onClick method, which then branches on the view id. bind must run before
 * the activity reads any of these fields, and unbind sets all eight to null so the activity stops
 * holding the views.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class ServiceSearchActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment1.ServiceSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap does not open two popups or run two searches.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classify, "field 'classifytv' and method 'onClick'");
    target.classifytv = finder.castView(view, R.id.classify, "field 'classifytv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "field 'order' and method 'onClick'");
    target.order = finder.castView(view, R.id.order, "field 'order'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter, "field 'filtertv' and method 'onClick'");
    target.filtertv = finder.castView(view, R.id.filter, "field 'filtertv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_back_tv, "field 'searchBackTv' and method 'onClick'");
    target.searchBackTv = finder.castView(view, R.id.search_back_tv, "field 'searchBackTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The result list and the text field get no listener: the activity attaches its own scroll
    // listener and reads the text only when the search button is clicked.
    view = finder.findRequiredView(source, R.id.search_rcv, "field 'searchRcv'");
    target.searchRcv = finder.castView(view, R.id.search_rcv, "field 'searchRcv'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.serch_tv, "field 'serchTv' and method 'onClick'");
    target.serchTv = finder.castView(view, R.id.serch_tv, "field 'serchTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eight fields that bind assigned, so the activity no longer refers to views
   * from the layout.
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
