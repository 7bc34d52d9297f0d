/*
 * Binds CategoryActivity's four views by id. bind finds each required view in the source and casts
 * it into the matching target field, attaching no listeners. unbind clears the same four fields.
 */
package com.quavifen.xiangui.add;

import android.view.View;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class CategoryActivity$$ViewBinder<T extends com.quavifen.xiangui.add.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, which names the field that
    // needed it.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
  }

  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.lvMain = null;
  }
}
