/*
 * Connects the title bar, list and pull-to-refresh views of a ListMakeOverActivity to its fields.
 * bind resolves each id in source and casts it to the field's declared type. unbind nulls the same
 * five fields.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ListMakeOverActivity$$ViewBinder<T extends ListMakeOverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
    // castView checks the found view against the field's type. The quoted name identifies the
    // field if that check or the lookup fails.
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.refresh_main, "field 'refreshMain'");
    target.refreshMain = finder.castView(view, R.id.refresh_main, "field 'refreshMain'");
  }

  @Override
  public void unbind(T target) {
    // These five nulls mirror the five assignments in bind. Adding a field to bind needs a
    // matching line here.
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.lvMain = null;
    target.refreshMain = null;
  }
}
