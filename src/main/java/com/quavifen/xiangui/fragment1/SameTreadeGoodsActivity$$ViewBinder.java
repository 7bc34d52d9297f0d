/*
 * Generated by ButterKnife: bind looks up the detail list view in the given source and casts it
 * onto the activity's field, and unbind clears that field again.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;

import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.quavifen.xiangui.R;

public class SameTreadeGoodsActivity$$ViewBinder<T extends SameTreadeGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.detail_rcl, "field 'detailRcl'");
    target.detailRcl = (FamiliarRecyclerView) finder.castView(view, R.id.detail_rcl, "field 'detailRcl'");
  }

  @Override public void unbind(T target) {
    target.detailRcl = null;
  }
}
