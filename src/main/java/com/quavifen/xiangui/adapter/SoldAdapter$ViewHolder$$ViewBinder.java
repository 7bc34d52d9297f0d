/*
 * Connects a SoldAdapter row holder to the eight views of a sold-item row. bind finds each
 * required view by id in the source and casts it to its field's type: the drawee view for the
 * thumbnail and text views for the rest. unbind resets every field to null so the holder no longer
 * references the row.
 */
package com.quavifen.xiangui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SoldAdapter$ViewHolder$$ViewBinder<T extends SoldAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is missing. castView
    // converts the view to the declared field type, so a layout element of a different type fails
    // at bind time rather than later.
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
    view = finder.findRequiredView(source, R.id.tv_editordprice, "field 'tvEditordprice'");
    target.tvEditordprice = finder.castView(view, R.id.tv_editordprice, "field 'tvEditordprice'");
    view = finder.findRequiredView(source, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    target.boughtItemSnapshot = finder.castView(view, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    view = finder.findRequiredView(source, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
    target.boughtItemEvaluate = finder.castView(view, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
  }

  @Override
  public void unbind(final T target) {
    target.boughtItemSdv = null;
    target.boughtItemTitle = null;
    target.boughtItemPrice = null;
    target.boughtItemState = null;
    target.tvChat = null;
    target.tvEditordprice = null;
    target.boughtItemSnapshot = null;
    target.boughtItemEvaluate = null;
  }
}
