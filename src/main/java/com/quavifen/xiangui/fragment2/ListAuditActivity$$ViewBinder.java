/*
 * Assigns ListAuditActivity's five view fields from its content view by resource id and casts each
 * to the field's type. findRequiredView throws, naming the field, if an id is missing. No
 * listeners are set here, and unbind sets the same five fields to null.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ListAuditActivity$$ViewBinder<T extends ListAuditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ListAuditActivity binds itself with ButterKnife.bind(this), so lookups search its content
   * view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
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
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.lvMain = null;
    target.refreshMain = null;
  }
}
