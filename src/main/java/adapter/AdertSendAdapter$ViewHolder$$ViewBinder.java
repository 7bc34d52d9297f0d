/*
 * Fills and clears the view fields of AdertSendAdapter.ViewHolder for ButterKnife. bind looks up
 * each of the ten row views by resource id in the given source and casts it to the field's type.
 * unbind nulls the same ten fields. ButterKnife.bind(this, view) in the holder's constructor is
 * what runs this class, so the fields listed here must match the @Bind annotations there.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type bound T is the holder class, which lets this code assign the holder's package-private
 * fields directly from the same package.
 */
public class AdertSendAdapter$ViewHolder$$ViewBinder<T extends AdertSendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls is a lookup then a cast. findRequiredView fails with an error naming the
   * quoted field if the id is absent from the inflated row. castView fails if the view found is
   * not of the field's type. A layout mismatch therefore shows up at bind time, not as a null
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = (View) finder.findRequiredView(source, R.id.send_item_sdv, "field 'sendItemSdv'");
    target.sendItemSdv = (SimpleDraweeView) finder.castView(view, R.id.send_item_sdv, "field 'sendItemSdv'");
    view = (View) finder.findRequiredView(source, R.id.send_item_title, "field 'sendItemTitle'");
    target.sendItemTitle = (TextView) finder.castView(view, R.id.send_item_title, "field 'sendItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.send_item_price, "field 'sendItemPrice'");
    target.sendItemPrice = (TextView) finder.castView(view, R.id.send_item_price, "field 'sendItemPrice'");
    view = (View) finder.findRequiredView(source, R.id.send_item_upnote, "field 'sendItemUpnote'");
    target.sendItemUpnote = (TextView) finder.castView(view, R.id.send_item_upnote, "field 'sendItemUpnote'");
    view = (View) finder.findRequiredView(source, R.id.send_item_text, "field 'sendItemText'");
    target.sendItemText = (TextView) finder.castView(view, R.id.send_item_text, "field 'sendItemText'");
    view = (View) finder.findRequiredView(source, R.id.sending_item_light, "field 'sendingItemLight'");
    target.sendingItemLight = (TextView) finder.castView(view, R.id.sending_item_light, "field 'sendingItemLight'");
    view = (View) finder.findRequiredView(source, R.id.sending_item_edit, "field 'sendingItemEdit'");
    target.sendingItemEdit = (TextView) finder.castView(view, R.id.sending_item_edit, "field 'sendingItemEdit'");
    view = (View) finder.findRequiredView(source, R.id.sending_item_share, "field 'sendingItemShare'");
    target.sendingItemShare = (TextView) finder.castView(view, R.id.sending_item_share, "field 'sendingItemShare'");
    view = (View) finder.findRequiredView(source, R.id.sending_item_delete, "field 'sendingItemDelete'");
    target.sendingItemDelete = (TextView) finder.castView(view, R.id.sending_item_delete, "field 'sendingItemDelete'");
  }

  /**
   * Reverses bind field by field, leaving every view reference held by the holder null.
   */
  @Override public void unbind(T target) {
    target.llMain = null;
    target.sendItemSdv = null;
    target.sendItemTitle = null;
    target.sendItemPrice = null;
    target.sendItemUpnote = null;
    target.sendItemText = null;
    target.sendingItemLight = null;
    target.sendingItemEdit = null;
    target.sendingItemShare = null;
    target.sendingItemDelete = null;
  }
}
