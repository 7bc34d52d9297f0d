/*
 * Connects MsgSysActivity's annotated fields, including the lvMsgsysMain list, to views in its
 * layout and forwards clicks on the left header view to onClick. bind resolves each id from source
 * and casts it to the field's type. unbind sets all five fields back to null.
 */
package com.quavifen.xiangui.fragment3;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MsgSysActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment3.MsgSysActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description in the error, so
    // activity_msg_sys must define every id used here.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // The debouncing listener ignores a click that follows another too closely, so repeated taps
    // call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.lv_msgsys_main, "field 'lvMsgsysMain'");
    target.lvMsgsysMain = finder.castView(view, R.id.lv_msgsys_main, "field 'lvMsgsysMain'");
    view = finder.findRequiredView(source, R.id.refresh_main, "field 'refreshMain'");
    target.refreshMain = finder.castView(view, R.id.refresh_main, "field 'refreshMain'");
  }

  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.lvMsgsysMain = null;
    target.refreshMain = null;
  }
}
