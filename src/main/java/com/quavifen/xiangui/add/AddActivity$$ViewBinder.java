/*
 * Wires AddActivity's six clickable views. Each is looked up by id, stored in its field, and given
 * a listener that forwards the click to target.onClick, which tells the views apart by id. unbind
 * clears all six fields.
 */
package com.quavifen.xiangui.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class AddActivity$$ViewBinder<T extends AddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field and method in the exception thrown when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_add_serve, "field 'tvAddServe' and method 'onClick'");
    target.tvAddServe = finder.castView(view, R.id.tv_add_serve, "field 'tvAddServe'");
    // The debouncing listener drops clicks that arrive before the main loop has handled the
    // previous one, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_goods, "field 'tvAddGoods' and method 'onClick'");
    target.tvAddGoods = finder.castView(view, R.id.tv_add_goods, "field 'tvAddGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_demand, "field 'tvAddDemand' and method 'onClick'");
    target.tvAddDemand = finder.castView(view, R.id.tv_add_demand, "field 'tvAddDemand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onClick'");
    target.llExit = finder.castView(view, R.id.ll_exit, "field 'llExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_main shares the same onClick as the exit row, and both close the screen.
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClick'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_circle, "field 'llAddCircle' and method 'onClick'");
    target.llAddCircle = finder.castView(view, R.id.ll_add_circle, "field 'llAddCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the activity's references; the listeners set in bind stay on those
   * views.
   */
  @Override public void unbind(T target) {
    target.tvAddServe = null;
    target.tvAddGoods = null;
    target.tvAddDemand = null;
    target.llExit = null;
    target.llMain = null;
    target.llAddCircle = null;
  }
}
