/*
 * Binds LevelUpActivity's five views to its fields and sends clicks on the back text, the protocol
 * row and the check row to its single onClick method. ButterKnife.bind in the activity reaches
 * bind, and unbind clears the same five fields. Each required lookup fails during binding if the
 * layout lacks the id, so a renamed or removed id shows up at screen creation rather than as a
 * later null.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class LevelUpActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.LevelUpActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If level_back_tv is missing, this description goes into the failure message and names both
    // the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.level_back_tv, "field 'levelBackTv' and method 'onClick'");
    target.levelBackTv = finder.castView(view, R.id.level_back_tv, "field 'levelBackTv'");
    // The debouncing listener drops a repeat click that arrives before its reset runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.level_protocol_rl, "field 'levelProtocolRl' and method 'onClick'");
    target.levelProtocolRl = finder.castView(view, R.id.level_protocol_rl, "field 'levelProtocolRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.level_check_rl, "field 'levelChectRl' and method 'onClick'");
    target.levelChectRl = finder.castView(view, R.id.level_check_rl, "field 'levelChectRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two plain text views get no listener; the activity only styles them in initView.
    view = finder.findRequiredView(source, R.id.level_protocol_tv, "field 'levelProtocolTv'");
    target.levelProtocolTv = finder.castView(view, R.id.level_protocol_tv, "field 'levelProtocolTv'");
    view = finder.findRequiredView(source, R.id.level_check_tv, "field 'levelCheckTv'");
    target.levelCheckTv = finder.castView(view, R.id.level_check_tv, "field 'levelCheckTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the activity from holding views after they are no longer
    // used.
    target.levelBackTv = null;
    target.levelProtocolRl = null;
    target.levelChectRl = null;
    target.levelProtocolTv = null;
    target.levelCheckTv = null;
  }
}
