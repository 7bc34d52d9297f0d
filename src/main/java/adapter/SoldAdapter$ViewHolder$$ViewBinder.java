/*
 * Looks up each view field of a sold-list row holder by its id under the row's view, casts it to
 * the field's type, and clears those fields again on unbind. bind must run before the holder's
 * fields are read, and unbind drops the view references so the holder stops holding the row's
 * views.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds and unbinds the views of {@link SoldAdapter.ViewHolder}.
 */
public class SoldAdapter$ViewHolder$$ViewBinder<T extends SoldAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the eight fields takes two steps: findRequiredView searches source for the id, and the
   * quoted field name is used in the error if the view is missing. castView then converts the view
   * to the field's declared type. One local view variable is reused across all eight steps.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bought_item_sdv, "field 'boughtItemSdv'");
    target.boughtItemSdv = finder.castView(view, R.id.bought_item_sdv, "field 'boughtItemSdv'");
    view = finder.findRequiredView(source, R.id.bought_item_title, "field 'boughtItemTitle'");
    target.boughtItemTitle = finder.castView(view, R.id.bought_item_title, "field 'boughtItemTitle'");
    view = finder.findRequiredView(source, R.id.bought_item_price, "field 'boughtItemPrice'");
    target.boughtItemPrice = finder.castView(view, R.id.bought_item_price, "field 'boughtItemPrice'");
    view = finder.findRequiredView(source, R.id.bought_item_state, "field 'boughtItemState'");
    target.boughtItemState = finder.castView(view, R.id.bought_item_state, "field 'boughtItemState'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view = finder.findRequiredView(source, R.id.tv_editordprice, "field 'tvEditordprice'");
    target.tvEditordprice = finder.castView(view, R.id.tv_editordprice, "field 'tvEditordprice'");
    view = finder.findRequiredView(source, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    target.boughtItemSnapshot = finder.castView(view, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    view = finder.findRequiredView(source, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
    target.boughtItemEvaluate = finder.castView(view, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
  }

  /**
   * Nulls exactly the eight fields that bind fills, so a field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.boughtItemSdv = null;
    target.boughtItemTitle = null;
    target.boughtItemPrice = null;
    target.boughtItemState = null;
    target.tvChat = null;
    target.tvEditordprice = null;
    target.boughtItemSnapshot = null;
    target.boughtItemEvaluate = null;
  }
}
