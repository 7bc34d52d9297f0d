/*
 * Fills the five view fields of a MsgAdapter row holder from a row view, and clears them again.
 * ButterKnife.bind on the holder finds this binder by its class name. Every lookup is required, so
 * a row layout missing any of these ids fails at bind time, and the error names the quoted field.
 */
package com.quavifen.xiangui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class MsgAdapter$ViewHolder$$ViewBinder<T extends MsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.btn_details, "field 'btnDetails'");
    target.btnDetails = finder.castView(view, R.id.btn_details, "field 'btnDetails'");
    view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg'");
    target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views, so the holder no longer
   * keeps the row alive.
   */
  @Override public void unbind(T target) {
    target.img_head = null;
    target.tvType = null;
    target.tvInfo = null;
    target.btnDetails = null;
    target.btnMsg = null;
  }
}
