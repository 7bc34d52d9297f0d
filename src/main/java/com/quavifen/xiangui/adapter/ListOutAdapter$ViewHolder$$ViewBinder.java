/*
 * Fills the three view fields of a ListOutAdapter row holder and clears them again. Through
 * ButterKnife.bind, bind finds each id with findRequiredView, which fails with the quoted field
 * name if the view is missing, and casts it to the field's type. unbind nulls the same fields.
 */
package com.quavifen.xiangui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class ListOutAdapter$ViewHolder$$ViewBinder<T extends ListOutAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
  }

  @Override
  public void unbind(T target) {
    target.imgHead = null;
    target.tvNickname = null;
    target.tvAction = null;
  }
}
