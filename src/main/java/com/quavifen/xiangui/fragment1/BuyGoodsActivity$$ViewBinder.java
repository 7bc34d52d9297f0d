/*
 * Connects BuyGoodsActivity's annotated view fields to the views in its inflated layout, and
 * routes clicks on three of those views into the activity's onClick. bind looks up each id in the
 * given source, casts the view to the field's declared type and stores it on the target. unbind
 * clears the same fourteen fields. bind has to run before the activity touches any field, which is
 * why the activity calls ButterKnife.bind right after setContentView.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T is bounded by BuyGoodsActivity so the binder can write the activity's package-private fields
 * directly. That access works because this class is in the same package.
 */
public class BuyGoodsActivity$$ViewBinder<T extends BuyGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it. source is the object
   * the views are searched in; when an activity is bound, ButterKnife passes the activity itself.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is absent. A layout
    // missing any of these ids therefore crashes during binding, not later through a null field.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    // castView also puts the description in its error if the view's class does not match the field
    // type, for example if pub_left were not a TextView.
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.buygoods_sdv, "field 'buygoodsSdv'");
    target.buygoodsSdv = finder.castView(view, R.id.buygoods_sdv, "field 'buygoodsSdv'");
    view = finder.findRequiredView(source, R.id.buygoods_title_tv, "field 'buygoodsTitleTv'");
    target.buygoodsTitleTv = finder.castView(view, R.id.buygoods_title_tv, "field 'buygoodsTitleTv'");
    view = finder.findRequiredView(source, R.id.buygoods_price_tv, "field 'buygoodsPriceTv'");
    target.buygoodsPriceTv = finder.castView(view, R.id.buygoods_price_tv, "field 'buygoodsPriceTv'");
    view = finder.findRequiredView(source, R.id.buygoods_name_tv, "field 'buygoodsNameTv'");
    target.buygoodsNameTv = finder.castView(view, R.id.buygoods_name_tv, "field 'buygoodsNameTv'");
    view = finder.findRequiredView(source, R.id.buygoods_address_tv, "field 'buygoodsAddressTv'");
    target.buygoodsAddressTv = finder.castView(view, R.id.buygoods_address_tv, "field 'buygoodsAddressTv'");
    view = finder.findRequiredView(source, R.id.buygoods_namePhone_tv, "field 'buygoodsNamePhoneTv'");
    target.buygoodsNamePhoneTv = finder.castView(view, R.id.buygoods_namePhone_tv, "field 'buygoodsNamePhoneTv'");
    // buygoods_rl shares the single onClick handler with the other two click targets, and that
    // handler tells them apart by view id.
    view = finder.findRequiredView(source, R.id.buygoods_rl, "field 'buygoodsRl' and method 'onClick'");
    target.buygoodsRl = finder.castView(view, R.id.buygoods_rl, "field 'buygoodsRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buygoods_online, "field 'buygoodsOnline'");
    target.buygoodsOnline = finder.castView(view, R.id.buygoods_online, "field 'buygoodsOnline'");
    view = finder.findRequiredView(source, R.id.buygoods_offline, "field 'buygoodsOffline'");
    target.buygoodsOffline = finder.castView(view, R.id.buygoods_offline, "field 'buygoodsOffline'");
    view = finder.findRequiredView(source, R.id.buygoods_rg, "field 'buygoodsRg'");
    target.buygoodsRg = finder.castView(view, R.id.buygoods_rg, "field 'buygoodsRg'");
    view = finder.findRequiredView(source, R.id.buygoods_pay_total, "field 'buygoodsPayTotal'");
    target.buygoodsPayTotal = finder.castView(view, R.id.buygoods_pay_total, "field 'buygoodsPayTotal'");
    // A click on the confirm button reaches onClick and, from there, starts the order request.
    view = finder.findRequiredView(source, R.id.buygoods_make_sure, "field 'buygoodsMakeSure' and method 'onClick'");
    target.buygoodsMakeSure = finder.castView(view, R.id.buygoods_make_sure, "field 'buygoodsMakeSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners attached in bind stay on the views.
   */
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.buygoodsSdv = null;
    target.buygoodsTitleTv = null;
    target.buygoodsPriceTv = null;
    target.buygoodsNameTv = null;
    target.buygoodsAddressTv = null;
    target.buygoodsNamePhoneTv = null;
    target.buygoodsRl = null;
    target.buygoodsOnline = null;
    target.buygoodsOffline = null;
    target.buygoodsRg = null;
    target.buygoodsPayTotal = null;
    target.buygoodsMakeSure = null;
  }
}
