/*
 * Connects SendAdertActivity's layout to its fields and clicks. Each id is fetched with
 * findRequiredView, which fails the bind if the view is absent, and is cast into the matching
 * field. The back text, image, buy and send views each also get a debounced listener that hands
 * the tapped view to target.onClick. unbind nulls the five fields again.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class SendAdertActivity$$ViewBinder<T extends SendAdertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is missing, naming the field
    // and the handler that needed it.
    view = finder.findRequiredView(source, R.id.adertsend_back_tv, "field 'adertsendBackTv' and method 'onClick'");
    target.adertsendBackTv = finder.castView(view, R.id.adertsend_back_tv, "field 'adertsendBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendadert_keyword_edt, "field 'sendadertKeywordEdt'");
    target.sendadertKeywordEdt = finder.castView(view, R.id.sendadert_keyword_edt, "field 'sendadertKeywordEdt'");
    view = finder.findRequiredView(source, R.id.sendadert_websit_edt, "field 'sendadertWebsitEdt'");
    target.sendadertWebsitEdt = finder.castView(view, R.id.sendadert_websit_edt, "field 'sendadertWebsitEdt'");
    // The picture view is both stored and clickable, so tapping it reaches the image-picker branch
    // of onClick.
    view = finder.findRequiredView(source, R.id.sendadert_img, "field 'sendadertImg' and method 'onClick'");
    target.sendadertImg = finder.castView(view, R.id.sendadert_img, "field 'sendadertImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adsnote, "field 'tvAdsnote'");
    target.tvAdsnote = finder.castView(view, R.id.tv_adsnote, "field 'tvAdsnote'");
    // Buy and send are routed to onClick without a field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sendadert_buy_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendadert_send_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the target must not touch these views after this call.
   */
  @Override public void unbind(T target) {
    target.adertsendBackTv = null;
    target.sendadertKeywordEdt = null;
    target.sendadertWebsitEdt = null;
    target.sendadertImg = null;
    target.tvAdsnote = null;
  }
}
