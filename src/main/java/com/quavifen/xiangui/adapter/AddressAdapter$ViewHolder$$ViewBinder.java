/*
 * Fills the six view fields of an address row holder from an inflated row layout and clears them
 * again. bind looks up each view by id and casts it to the field's declared type, and unbind drops
 * every reference it set.
 */
package com.quavifen.xiangui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The same local is reused for each lookup. findRequiredView throws when the id is not in
        // the layout, and castView throws when the view is not of the field's type. In both cases
        // the quoted field name appears in the error message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = (View) finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'");
        target.cbDefault = (CheckBox) finder.castView(view, R.id.cb_default, "field 'cbDefault'");
        view = (View) finder.findRequiredView(source, R.id.tv_alter, "field 'tvAlter'");
        target.tvAlter = (TextView) finder.castView(view, R.id.tv_alter, "field 'tvAlter'");
        view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
        target.tvDel = (TextView) finder.castView(view, R.id.tv_del, "field 'tvDel'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null releases the row views, so a holder kept after unbinding no
        // longer holds on to the layout.
        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.cbDefault = null;
        target.tvAlter = null;
        target.tvDel = null;
    }
}
