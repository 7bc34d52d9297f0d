/*
 * Binds the fragment's list view and its empty-state text from the inflated layout into the
 * target's fields, and nulls both on unbind so the fragment drops them when its view is destroyed.
 */
package com.quavifen.xiangui.userhistory;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class UserHistoryFragment$$ViewBinder<T extends UserHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.lv = null;
  }
}
