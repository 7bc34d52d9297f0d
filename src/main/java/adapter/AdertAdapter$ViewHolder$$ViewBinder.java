/*
 * Binds the eight views of one row onto an AdertAdapter.ViewHolder and releases them again. bind
 * finds each view by id and stores it in the matching field. That field is an image view
 * (SimpleDraweeView) or a text view. unbind clears all eight fields, which are the same ones bind
 * sets.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Each lookup uses findRequiredView, so a row layout without any one of these ids fails with that
 * field's description and is not partly bound.
 */
public class AdertAdapter$ViewHolder$$ViewBinder<T extends AdertAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adert_item_sdv, "field 'adertItemSdv'");
    target.adertItemSdv = finder.castView(view, R.id.adert_item_sdv, "field 'adertItemSdv'");
    view = finder.findRequiredView(source, R.id.adert_item_title, "field 'adertItemTitle'");
    target.adertItemTitle = finder.castView(view, R.id.adert_item_title, "field 'adertItemTitle'");
    view = finder.findRequiredView(source, R.id.adert_item_time, "field 'adertItemTime'");
    target.adertItemTime = finder.castView(view, R.id.adert_item_time, "field 'adertItemTime'");
    view = finder.findRequiredView(source, R.id.adert_item_expire, "field 'adertItemExpire'");
    target.adertItemExpire = finder.castView(view, R.id.adert_item_expire, "field 'adertItemExpire'");
    view = finder.findRequiredView(source, R.id.adert_item_remove, "field 'adertItemRemove'");
    target.adertItemRemove = finder.castView(view, R.id.adert_item_remove, "field 'adertItemRemove'");
    view = finder.findRequiredView(source, R.id.adert_item_edit, "field 'adertItemEdit'");
    target.adertItemEdit = finder.castView(view, R.id.adert_item_edit, "field 'adertItemEdit'");
    // The light view is bound like the others, though AdertAdapter shows or hides it per row
    // depending on pay status.
    view = finder.findRequiredView(source, R.id.adert_item_light, "field 'adertItemLight'");
    target.adertItemLight = finder.castView(view, R.id.adert_item_light, "field 'adertItemLight'");
    view = finder.findRequiredView(source, R.id.adert_item_renewals, "field 'adertItemRenewals'");
    target.adertItemRenewals = finder.castView(view, R.id.adert_item_renewals, "field 'adertItemRenewals'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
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
