/*
 * Binds the address form's views into the activity's fields and sends clicks on three of them to
 * its onClick, then clears those fields on unbind. bind finds each required view in the source by
 * ID, casts it to the field's type and stores it on the target. The back control, the submit
 * button and the region row each also get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind sets every field that bind filled back to null, so the fields must not be
 * read before bind or after unbind.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class AddressAddActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field before the
    // next lookup replaces it.
    View view;
    // The text string is only used in ButterKnife's error message if the ID is missing from the
    // layout, where findRequiredView throws instead of returning null.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so a quick double tap on back or submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and right-hand header views are only stored, with no listener attached.
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The region label is only stored; taps go to the row around it, which is bound next.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.ll_address_select, "field 'llAddressSelect' and method 'onClick'");
    target.llAddressSelect = finder.castView(view, R.id.ll_address_select, "field 'llAddressSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four text inputs are only stored, and the activity reads their text when the form is
    // submitted.
    view = finder.findRequiredView(source, R.id.add_address_name, "field 'addAddressName'");
    target.addAddressName = finder.castView(view, R.id.add_address_name, "field 'addAddressName'");
    view = finder.findRequiredView(source, R.id.add_address_phone, "field 'addAddressPhone'");
    target.addAddressPhone = finder.castView(view, R.id.add_address_phone, "field 'addAddressPhone'");
    view = finder.findRequiredView(source, R.id.add_address_number, "field 'addAddressNumber'");
    target.addAddressNumber = finder.castView(view, R.id.add_address_number, "field 'addAddressNumber'");
    view = finder.findRequiredView(source, R.id.add_address_address, "field 'addAddressAddress'");
    target.addAddressAddress = finder.castView(view, R.id.add_address_address, "field 'addAddressAddress'");
  }

  @Override
  public void unbind(T target) {
    // Each field is nulled in the order bind set it, so that every one of the ten fields is
    // cleared.
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.btnAdd = null;
    target.tvProvince = null;
    target.llAddressSelect = null;
    target.addAddressName = null;
    target.addAddressPhone = null;
    target.addAddressNumber = null;
    target.addAddressAddress = null;
  }
}
