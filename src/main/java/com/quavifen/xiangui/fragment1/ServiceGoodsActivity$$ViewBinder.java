/*
 * Fills ServiceGoodsActivity's detailRcl field from the bound view tree and fails with the quoted
 * field description if detail_rcl is absent. unbind sets it back to null.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;

import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.quavifen.xiangui.R;

public class ServiceGoodsActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment1.ServiceGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_rcl, "field 'detailRcl'");
    target.detailRcl = finder.castView(view, R.id.detail_rcl, "field 'detailRcl'");
  }

  @Override public void unbind(T target) {
    target.detailRcl = null;
  }
}
