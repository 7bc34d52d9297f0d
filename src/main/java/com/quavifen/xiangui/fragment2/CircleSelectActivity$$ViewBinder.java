/*
 * Binds the five view fields of CircleSelectActivity and sends clicks on pubLeft to its onClick,
 * which finishes the screen. pubLeft is the only view that gets a listener here; the two list
 * views get their item-click listeners later from the activity itself. unbind nulls the same five
 * fields.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class CircleSelectActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment2.CircleSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // pubLeft is both a field and a click target, so the description names both for the error
    // findRequiredView raises when the id is missing.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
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
    // The two list views are bound here but filled only once the server replies.
    view = finder.findRequiredView(source, R.id.lv_type1, "field 'lvType1'");
    target.lvType1 = finder.castView(view, R.id.lv_type1, "field 'lvType1'");
    view = finder.findRequiredView(source, R.id.lv_type2, "field 'lvType2'");
    target.lvType2 = finder.castView(view, R.id.lv_type2, "field 'lvType2'");
  }

  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.lvType1 = null;
    target.lvType2 = null;
  }
}
