/*
 * Connects Fragment2's fields to views in its inflated layout and sends clicks on four of those
 * views to Fragment2.onClick. bind looks up each view by resource id in source, casts it to the
 * field's declared type and stores it on target. unbind later sets all ten of those fields back to
 * null. Fragment2 calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView,
 * so the fields hold views only between those two calls.
 */
package com.quavifen.xiangui.fragment2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import view.CircleGridView;
import view.ScrollBottomScrollView;

public class Fragment2$$ViewBinder<T extends Fragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_fragment2, "field 'bannerFragment2'");
    target.bannerFragment2 = finder.castView(view, R.id.banner_fragment2, "field 'bannerFragment2'");
    view = finder.findRequiredView(source, R.id.grideview_popular_circle, "field 'grideviewPopularCircle'");
    target.grideviewPopularCircle = finder.castView(view, R.id.grideview_popular_circle, "field 'grideviewPopularCircle'");
    view = finder.findRequiredView(source, R.id.grideview_new_circle, "field 'grideviewNewCircle'");
    target.grideviewNewCircle = finder.castView(view, R.id.grideview_new_circle, "field 'grideviewNewCircle'");
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    // The same field-plus-listener pattern is repeated for pub_right and both opinion views. Each
    // listener captures the final target and forwards the clicked view, so onClick can tell them
    // apart by id.
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight' and method 'onClick'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_opinion_1, "field 'tvOpinion1' and method 'onClick'");
    target.tvOpinion1 = finder.castView(view, R.id.tv_opinion_1, "field 'tvOpinion1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_opinion_2, "field 'tvOpinion2' and method 'onClick'");
    target.tvOpinion2 = finder.castView(view, R.id.tv_opinion_2, "field 'tvOpinion2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
    view = finder.findRequiredView(source, R.id.refresh_main, "field 'refreshMain'");
    target.refreshMain = finder.castView(view, R.id.refresh_main, "field 'refreshMain'");
  }

  @Override
  public void unbind(T target) {
    target.bannerFragment2 = null;
    target.grideviewPopularCircle = null;
    target.grideviewNewCircle = null;
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.tvOpinion1 = null;
    target.tvOpinion2 = null;
    target.svMain = null;
    target.refreshMain = null;
  }
}
