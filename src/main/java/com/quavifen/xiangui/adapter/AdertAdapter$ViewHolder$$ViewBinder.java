/*
 * Fills the eight view fields of an ad row holder from an inflated row layout and clears them
 * again. bind resolves each id in turn, failing fast when a view is absent or of the wrong type.
 * unbind sets every field back to null.
 */
package com.quavifen.xiangui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdertAdapter$ViewHolder$$ViewBinder<T extends AdertAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing from the source layout, and castView throws
        // if the found view cannot be cast. The quoted field name in each call identifies which
        // binding failed.
        View view;
        // The image field is cast to SimpleDraweeView, so the adert_item_sdv id must refer to that
        // view type in the layout.
        view = (View) finder.findRequiredView(source, R.id.adert_item_sdv, "field 'adertItemSdv'");
        target.adertItemSdv = (SimpleDraweeView) finder.castView(view, R.id.adert_item_sdv, "field 'adertItemSdv'");
        view = (View) finder.findRequiredView(source, R.id.adert_item_title, "field 'adertItemTitle'");
        target.adertItemTitle = (TextView) finder.castView(view, R.id.adert_item_title, "field 'adertItemTitle'");
        view = (View) finder.findRequiredView(source, R.id.adert_item_time, "field 'adertItemTime'");
        target.adertItemTime = (TextView) finder.castView(view, R.id.adert_item_time, "field 'adertItemTime'");
        view = (View) finder.findRequiredView(source, R.id.adert_item_expire, "field 'adertItemExpire'");
        target.adertItemExpire = (TextView) finder.castView(view, R.id.adert_item_expire, "field 'adertItemExpire'");
        view = (View) finder.findRequiredView(source, R.id.adert_item_remove, "field 'adertItemRemove'");
        target.adertItemRemove = (TextView) finder.castView(view, R.id.adert_item_remove, "field 'adertItemRemove'");
        view = (View) finder.findRequiredView(source, R.id.adert_item_edit, "field 'adertItemEdit'");
        target.adertItemEdit = (TextView) finder.castView(view, R.id.adert_item_edit, "field 'adertItemEdit'");
        view = (View) finder.findRequiredView(source, R.id.adert_item_light, "field 'adertItemLight'");
        target.adertItemLight = (TextView) finder.castView(view, R.id.adert_item_light, "field 'adertItemLight'");
        view = (View) finder.findRequiredView(source, R.id.adert_item_renewals, "field 'adertItemRenewals'");
        target.adertItemRenewals = (TextView) finder.castView(view, R.id.adert_item_renewals, "field 'adertItemRenewals'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all eight references lets the row views be freed while the holder object itself
        // may still be kept.
        target.adertItemSdv = null;
        target.adertItemTitle = null;
        target.adertItemTime = null;
        target.adertItemExpire = null;
        target.adertItemRemove = null;
        target.adertItemEdit = null;
        target.adertItemLight = null;
        target.adertItemRenewals = null;
    }
}
