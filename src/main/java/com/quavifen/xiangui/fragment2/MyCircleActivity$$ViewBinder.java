/*
 * Connects MyCircleActivity's header views and its two lists to the inflated layout through
 * ButterKnife. It also routes clicks on the left header view to the activity's onClick. bind finds
 * each required id, casts it to the field type and assigns it. unbind nulls the same five fields.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

import view.NoScrollListview;

public class MyCircleActivity$$ViewBinder<T extends MyCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // The debouncing base class passes one click through and drops rapid repeats, so a double tap
    // produces a single target.onClick call.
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
    view = finder.findRequiredView(source, R.id.lv_my_circle, "field 'lvMyCircle'");
    target.lvMyCircle = finder.castView(view, R.id.lv_my_circle, "field 'lvMyCircle'");
    view = finder.findRequiredView(source, R.id.lv_my_add_circle, "field 'lvMyAddCircle'");
    target.lvMyAddCircle = finder.castView(view, R.id.lv_my_add_circle, "field 'lvMyAddCircle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listener set in bind stays on the view itself.
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.lvMyCircle = null;
    target.lvMyAddCircle = null;
  }
}
