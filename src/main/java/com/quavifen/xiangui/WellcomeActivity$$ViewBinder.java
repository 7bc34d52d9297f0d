/*
 * Binds the welcome screen's banner view into WellcomeActivity's field on bind, and clears that
 * field on unbind.
 */
package com.quavifen.xiangui;

import android.view.View;

import butterknife.ButterKnife;

public class WellcomeActivity$$ViewBinder<T extends WellcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no such view, and the quoted text names the field
    // in the message.
    view = finder.findRequiredView(source, R.id.wellcome_convenient, "field 'wellcomeConvenient'");
    target.wellcomeConvenient = finder.castView(view, R.id.wellcome_convenient, "field 'wellcomeConvenient'");
  }

  @Override public void unbind(T target) {
    target.wellcomeConvenient = null;
  }
}
