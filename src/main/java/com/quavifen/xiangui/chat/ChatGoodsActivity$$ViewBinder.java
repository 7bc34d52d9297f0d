/*
 * Connects ChatGoodsActivity's eight view fields to the inflated layout and clears them again in
 * unbind. Unlike ChatActivity's binder, it attaches no click listeners, because the activity sets
 * those itself in initTopView. The order of the lookups does not matter, since each field is set
 * on its own from its own id.
 */
package com.quavifen.xiangui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class ChatGoodsActivity$$ViewBinder<T extends ChatGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when its id is missing from the layout.
    // So every id bound here must exist in the layout the activity inflates before calling
    // ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The buy button, send button, product image and price view are the product card views.
    // initSetData fills them and initTopView gives them click handlers.
    view = finder.findRequiredView(source, R.id.chat_goods_btn, "field 'chatGoodsBtn'");
    target.chatGoodsBtn = finder.castView(view, R.id.chat_goods_btn, "field 'chatGoodsBtn'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Setting all eight fields to null drops the activity's references to the views once they are
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.container = null;
    target.chatGoodsBtn = null;
    target.btnSend = null;
    target.imgPic = null;
    target.tvPrice = null;
  }
}
