/*
 * Generated ButterKnife binder that looks up the detail_rcl view in the source, casts it and
 * stores it in the activity's detailRcl field; unbind clears that reference again.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;

import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.quavifen.xiangui.R;

public class NeedGoodsActivity$$ViewBinder<T extends NeedGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no detail_rcl, so a
    // renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.detail_rcl, "field 'detailRcl'");
    target.detailRcl = finder.castView(view, R.id.detail_rcl, "field 'detailRcl'");
  }

  @Override public void unbind(T target) {
    target.detailRcl = null;
  }
}
