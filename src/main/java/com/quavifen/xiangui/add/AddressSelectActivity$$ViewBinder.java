/*
 * Wires AddressSelectActivity's views for ButterKnife. bind looks up each required view in the
 * source by resource id and casts it into the matching field on the target. For the left header
 * view and the bottom button it also attaches a click listener that forwards to target.onClick.
 * unbind nulls the same five fields, leaving the activity with no view references.
 */
package com.quavifen.xiangui.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class AddressSelectActivity$$ViewBinder<T extends com.quavifen.xiangui.add.AddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so the text names
    // both the field and the method that need the view.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the back arrow calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_onclick, "field 'btnOnclick' and method 'onClick'");
    target.btnOnclick = finder.castView(view, R.id.btn_onclick, "field 'btnOnclick'");
    // Both listeners route to the same onClick, which tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.listview = null;
    target.btnOnclick = null;
  }
}
