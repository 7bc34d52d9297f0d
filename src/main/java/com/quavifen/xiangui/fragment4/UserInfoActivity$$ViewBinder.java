/*
 * Connects UserInfoActivity's view fields to the views found in the given source, and sends taps
 * on twelve of those views to the activity's single onClick method. bind looks up each id, casts
 * the view to the field's declared type, stores it on the target, and attaches a listener where
 * one is needed. unbind nulls the same twenty-two fields so the activity holds no view references
 * after it is unbound. bind must run before the activity reads any of these fields.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T is UserInfoActivity or a subclass, so the target's fields and onClick are reached directly.
 * Those members must therefore not be private in the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and the listener is attached to the view
    // just found, which is the same object that was cast into the field.
    View view;
    // findRequiredView fails when the id is missing from the source instead of leaving the field
    // null. The description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // The debouncing listener drops a second tap that arrives right after the first. It passes the
    // tapped view to onClick, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pub_title and pub_right only get fields and no listener, so taps on them do nothing here.
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.ll_userinfo, "field 'llUserinfo' and method 'onClick'");
    target.llUserinfo = finder.castView(view, R.id.ll_userinfo, "field 'llUserinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_neckname, "field 'llNeckname' and method 'onClick'");
    target.llNeckname = finder.castView(view, R.id.ll_neckname, "field 'llNeckname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_identity, "field 'llIdentity' and method 'onClick'");
    target.llIdentity = finder.castView(view, R.id.ll_identity, "field 'llIdentity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onClick'");
    target.llMobile = finder.castView(view, R.id.ll_mobile, "field 'llMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The role radio buttons use the same click path as the rows. onClick then unchecks the other
    // button and sends the new role to the server.
    view = finder.findRequiredView(source, R.id.rb_who_old, "field 'rbWhoOld' and method 'onClick'");
    target.rbWhoOld = finder.castView(view, R.id.rb_who_old, "field 'rbWhoOld'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llWho gets a field but no listener; only its two role buttons react to taps.
    view = finder.findRequiredView(source, R.id.ll_who, "field 'llWho'");
    target.llWho = finder.castView(view, R.id.ll_who, "field 'llWho'");
    view = finder.findRequiredView(source, R.id.tv_bazaar_name, "field 'tvBazaarName'");
    target.tvBazaarName = finder.castView(view, R.id.tv_bazaar_name, "field 'tvBazaarName'");
    view = finder.findRequiredView(source, R.id.ll_bazaar_name, "field 'llBazaarName' and method 'onClick'");
    target.llBazaarName = finder.castView(view, R.id.ll_bazaar_name, "field 'llBazaarName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bazaar_address, "field 'tvBazaarAddress'");
    target.tvBazaarAddress = finder.castView(view, R.id.tv_bazaar_address, "field 'tvBazaarAddress'");
    view = finder.findRequiredView(source, R.id.ll_bazaar_address, "field 'llBazaarAddress' and method 'onClick'");
    target.llBazaarAddress = finder.castView(view, R.id.ll_bazaar_address, "field 'llBazaarAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onClick'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView's target type comes from the field, so imgHead must be a SimpleDraweeView in the
    // layout or the cast fails. Picking a new photo is started by the llUserinfo row, not by this
    // view.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.rb_who_enterprise, "field 'rbWhoEnterprise' and method 'onClick'");
    target.rbWhoEnterprise = finder.castView(view, R.id.rb_who_enterprise, "field 'rbWhoEnterprise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_signature, "field 'llSignature' and method 'onClick'");
    target.llSignature = finder.castView(view, R.id.ll_signature, "field 'llSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field set in bind is nulled here. The listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.tvNickname = null;
    target.llUserinfo = null;
    target.tvSex = null;
    target.llSex = null;
    target.llNeckname = null;
    target.tvIdentityStatus = null;
    target.llIdentity = null;
    target.tvMobile = null;
    target.llMobile = null;
    target.rbWhoOld = null;
    target.llWho = null;
    target.tvBazaarName = null;
    target.llBazaarName = null;
    target.tvBazaarAddress = null;
    target.llBazaarAddress = null;
    target.llTag = null;
    target.imgHead = null;
    target.rbWhoEnterprise = null;
    target.llSignature = null;
  }
}
