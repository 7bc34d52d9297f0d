/*
 * Generated ButterKnife binder for BoughtAdapter.ViewHolder, reached from ButterKnife.bind(this,
 * view) in the holder's constructor. bind looks up the seven views of a bought_lv_item row by id,
 * casts each to its field's type and stores it in the holder. unbind nulls the same seven fields.
 */
package com.quavifen.xiangui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class BoughtAdapter$ViewHolder$$ViewBinder<T extends BoughtAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when an id is missing, so every id here
    // must exist in the row layout.
    view = finder.findRequiredView(source, R.id.bought_item_sdv, "field 'boughtItemSdv'");
    target.boughtItemSdv = finder.castView(view, R.id.bought_item_sdv, "field 'boughtItemSdv'");
    view = finder.findRequiredView(source, R.id.bought_item_title, "field 'boughtItemTitle'");
    target.boughtItemTitle = finder.castView(view, R.id.bought_item_title, "field 'boughtItemTitle'");
    view = finder.findRequiredView(source, R.id.bought_item_price, "field 'boughtItemPrice'");
    target.boughtItemPrice = finder.castView(view, R.id.bought_item_price, "field 'boughtItemPrice'");
    view = finder.findRequiredView(source, R.id.bought_item_state, "field 'boughtItemState'");
    target.boughtItemState = finder.castView(view, R.id.bought_item_state, "field 'boughtItemState'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    target.boughtItemSnapshot = finder.castView(view, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    view = finder.findRequiredView(source, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
    target.boughtItemEvaluate = finder.castView(view, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.boughtItemSdv = null;
    target.boughtItemTitle = null;
    target.boughtItemPrice = null;
    target.boughtItemState = null;
    target.tvChat = null;
    target.boughtItemSnapshot = null;
    target.boughtItemEvaluate = null;
  }
}
