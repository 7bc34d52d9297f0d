/*
 * Binds five views of CircleActivity's layout to its fields: the left, title and right labels of
 * the top bar, the circle grid and the scroll view. Each id must be present in source;
 * findRequiredView reports a missing one using the quoted field description. Only the left label
 * gets a click listener, which forwards to the activity's onClick, and unbind sets all five fields
 * back to null.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

import view.CircleGridView;
import view.ScrollBottomScrollView;

public class CircleActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment2.CircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = (TextView) finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = (TextView) finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = (TextView) finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.grideview_new_circle, "field 'grideviewNewCircle'");
    target.grideviewNewCircle = (CircleGridView) finder.castView(view, R.id.grideview_new_circle, "field 'grideviewNewCircle'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = (ScrollBottomScrollView) finder.castView(view, R.id.sv_main, "field 'svMain'");
  }

  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.grideviewNewCircle = null;
    target.svMain = null;
  }
}
