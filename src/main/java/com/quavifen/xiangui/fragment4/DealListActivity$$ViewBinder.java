/*
 * Fills the five view fields of a DealListActivity. bind finds each required view by id in the
 * source and casts it to the field's type, failing with the quoted field description if an id is
 * missing, and unbind sets all five back to null. No click listeners are attached here;
 * DealListActivity sets its own back, scroll and refresh handlers once binding is done.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DealListActivity$$ViewBinder<T extends DealListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    // The view with id refresh_main must be a PtrClassicFrameLayout, or castView fails for
    // refreshMain.
    view = finder.findRequiredView(source, R.id.refresh_main, "field 'refreshMain'");
    target.refreshMain = finder.castView(view, R.id.refresh_main, "field 'refreshMain'");
  }

  @Override public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.lvMain = null;
    target.refreshMain = null;
  }
}
