/*
 * Looks up the required view with id detail_rcl in source, casts it to FamiliarRecyclerView and
 * stores it in the activity's detailRcl field; unbind sets that field back to null.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;

import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.quavifen.xiangui.R;

public class TypeDetailsActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment1.TypeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_rcl, "field 'detailRcl'");
    target.detailRcl = (FamiliarRecyclerView) finder.castView(view, R.id.detail_rcl, "field 'detailRcl'");
  }

  @Override
  public void unbind(T target) {
    target.detailRcl = null;
  }
}
