/*
 * Wires the praise list screen's back control, list view and pull-to-refresh layout into
 * PraiseActivity's fields. A tap on the back control calls the no-argument onClick, and unbind
 * clears all three fields.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PraiseActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.PraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with its description text if the id is absent from the inflated layout.
    // The pull-to-refresh layout is cast with its type given explicitly.
    View view;
    view = finder.findRequiredView(source, R.id.praise_back_tv, "field 'praiseBackTv' and method 'onClick'");
    target.praiseBackTv = finder.castView(view, R.id.praise_back_tv, "field 'praiseBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.praise_lv, "field 'praiseLv'");
    target.praiseLv = finder.castView(view, R.id.praise_lv, "field 'praiseLv'");
    view = finder.findRequiredView(source, R.id.activity_parise_pcfl, "field 'activityParisePcfl'");
    target.activityParisePcfl = finder.<PtrClassicFrameLayout>castView(view, R.id.activity_parise_pcfl, "field 'activityParisePcfl'");
  }

  @Override
  public void unbind(T target) {
    target.praiseBackTv = null;
    target.praiseLv = null;
    target.activityParisePcfl = null;
  }
}
