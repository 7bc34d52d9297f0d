/*
 * Assigns ClassifyActivity's four bound views from its layout, failing during binding if any id is
 * missing or has the wrong type; unbind clears them again. No click listeners are attached here,
 * because the activity wires pubLeft itself.
 */
package com.quavifen.xiangui.fragment1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.classify_rcv, "field 'classifyRcv'");
    target.classifyRcv = finder.castView(view, R.id.classify_rcv, "field 'classifyRcv'");
  }

  /**
   * Only the references are cleared; the back listener set by the activity remains on the view.
   */
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.classifyRcv = null;
  }
}
