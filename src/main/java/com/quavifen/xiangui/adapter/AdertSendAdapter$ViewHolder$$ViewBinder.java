/*
 * Generated ButterKnife binder for AdertSendAdapter.ViewHolder. ButterKnife.bind(this, view),
 * called in the holder's constructor, reaches bind here. bind looks up ten views of one
 * send_item_layout row by id and stores them in the holder's package-visible fields, and unbind
 * clears the same ten fields. The quoted field names only label error messages.
 */
package com.quavifen.xiangui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class AdertSendAdapter$ViewHolder$$ViewBinder<T extends AdertSendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view under source and casts it to the declared type of the target
   * field. findRequiredView throws an exception naming the field if the id is absent, so a layout
   * missing one of these ids makes binding stop with an error instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.send_item_sdv, "field 'sendItemSdv'");
    target.sendItemSdv = finder.castView(view, R.id.send_item_sdv, "field 'sendItemSdv'");
    view = finder.findRequiredView(source, R.id.send_item_title, "field 'sendItemTitle'");
    target.sendItemTitle = finder.castView(view, R.id.send_item_title, "field 'sendItemTitle'");
    view = finder.findRequiredView(source, R.id.send_item_price, "field 'sendItemPrice'");
    target.sendItemPrice = finder.castView(view, R.id.send_item_price, "field 'sendItemPrice'");
    view = finder.findRequiredView(source, R.id.send_item_upnote, "field 'sendItemUpnote'");
    target.sendItemUpnote = finder.castView(view, R.id.send_item_upnote, "field 'sendItemUpnote'");
    view = finder.findRequiredView(source, R.id.send_item_text, "field 'sendItemText'");
    target.sendItemText = finder.castView(view, R.id.send_item_text, "field 'sendItemText'");
    view = finder.findRequiredView(source, R.id.sending_item_light, "field 'sendingItemLight'");
    target.sendingItemLight = finder.castView(view, R.id.sending_item_light, "field 'sendingItemLight'");
    view = finder.findRequiredView(source, R.id.sending_item_edit, "field 'sendingItemEdit'");
    target.sendingItemEdit = finder.castView(view, R.id.sending_item_edit, "field 'sendingItemEdit'");
    view = finder.findRequiredView(source, R.id.sending_item_share, "field 'sendingItemShare'");
    target.sendingItemShare = finder.castView(view, R.id.sending_item_share, "field 'sendingItemShare'");
    view = finder.findRequiredView(source, R.id.sending_item_delete, "field 'sendingItemDelete'");
    target.sendingItemDelete = finder.castView(view, R.id.sending_item_delete, "field 'sendingItemDelete'");
  }

  /**
   * Sets every field that bind assigned back to null, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.llMain = null;
    target.sendItemSdv = null;
    target.sendItemTitle = null;
    target.sendItemPrice = null;
    target.sendItemUpnote = null;
    target.sendItemText = null;
    target.sendingItemLight = null;
    target.sendingItemEdit = null;
    target.sendingItemShare = null;
    target.sendingItemDelete = null;
  }
}
