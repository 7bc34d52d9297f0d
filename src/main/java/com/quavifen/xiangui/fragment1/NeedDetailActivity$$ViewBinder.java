/*
 * Connects NeedDetailActivity's layout views to its fields and sends their clicks to its single
 * onClick method. bind looks up seven required views in the source by id and casts each into the
 * matching field on the target. Five of them get a debouncing listener that passes the clicked
 * view to target.onClick: pub_left, pub_right, goods_detail_comment, goods_detail_upvote and
 * goods_detail_we_want. unbind clears every field that bind set, so it belongs after bind.
 */
package com.quavifen.xiangui.fragment1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;
import com.tencent.smtt.sdk.WebView;

public class NeedDetailActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment1.NeedDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup, so each cast and listener must come right
    // after its own findRequiredView call.
    View view;
    // If the id is absent, ButterKnife raises an error whose message includes the quoted
    // description.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // All five listeners call the same target.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title gets no listener because it is display-only.
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight' and method 'onClick'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
          ) {
          target.onClick(p0);
          }
          });
        // The Tencent X5 WebView is bound like any other view and gets no click listener.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
          view = finder.findRequiredView(source, R.id.goods_detail_comment, "field 'goodsDetailComment' and method 'onClick'");
          target.goodsDetailComment = finder.castView(view, R.id.goods_detail_comment, "field 'goodsDetailComment'");
          view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
      public void doClick(
          View p0
          ) {
          target.onClick(p0);
          }
          });
    view = finder.findRequiredView(source, R.id.goods_detail_upvote, "field 'goodsDetailUpvote' and method 'onClick'");
    target.goodsDetailUpvote = finder.castView(view, R.id.goods_detail_upvote, "field 'goodsDetailUpvote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
          ) {
          target.onClick(p0);
          }
          });
          view = finder.findRequiredView(source, R.id.goods_detail_we_want, "field 'goodsDetailWeWant' and method 'onClick'");
          target.goodsDetailWeWant = finder.castView(view, R.id.goods_detail_we_want, "field 'goodsDetailWeWant'");
          view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
      public void doClick(
          View p0
          ) {
          target.onClick(p0);
          }
          });
          }
      
          /**
           * Nulling the fields drops the activity's references to its views; the listeners stay
           * attached to the views themselves.
           */
          @Override
          public void unbind(T target) {
          target.pubLeft = null;
          target.pubTitle = null;
          target.pubRight = null;
          target.webview = null;
          target.goodsDetailComment = null;
          target.goodsDetailUpvote = null;
          target.goodsDetailWeWant = null;
          }
          }
