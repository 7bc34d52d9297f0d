/*
 * Fills the seven BoughtAdapter.ViewHolder fields for ButterKnife and clears them again. bind
 * finds each view by id in the source row and casts it to the field's type. It fails with an error
 * naming the quoted field when a view is missing or of another type. unbind sets the same seven
 * fields to null. This class must list exactly the holder's @Bind fields, since ButterKnife.bind
 * in the holder's constructor runs it.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoughtAdapter$ViewHolder$$ViewBinder<T extends BoughtAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is the holder being built and source is the inflated row. Each view is looked up
   * independently of the others.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bought_item_sdv, "field 'boughtItemSdv'");
    target.boughtItemSdv = (SimpleDraweeView) finder.castView(view, R.id.bought_item_sdv, "field 'boughtItemSdv'");
    view = (View) finder.findRequiredView(source, R.id.bought_item_title, "field 'boughtItemTitle'");
    target.boughtItemTitle = (TextView) finder.castView(view, R.id.bought_item_title, "field 'boughtItemTitle'");
    view = (View) finder.findRequiredView(source, R.id.bought_item_price, "field 'boughtItemPrice'");
    target.boughtItemPrice = (TextView) finder.castView(view, R.id.bought_item_price, "field 'boughtItemPrice'");
    view = (View) finder.findRequiredView(source, R.id.bought_item_state, "field 'boughtItemState'");
    target.boughtItemState = (TextView) finder.castView(view, R.id.bought_item_state, "field 'boughtItemState'");
    view = (View) finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat'");
    target.tvChat = (TextView) finder.castView(view, R.id.tv_chat, "field 'tvChat'");
    view = (View) finder.findRequiredView(source, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    target.boughtItemSnapshot = (TextView) finder.castView(view, R.id.bought_item_snapshot, "field 'boughtItemSnapshot'");
    view = (View) finder.findRequiredView(source, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
    target.boughtItemEvaluate = (TextView) finder.castView(view, R.id.bought_item_evaluate, "field 'boughtItemEvaluate'");
  }

  /**
   * Reverses bind so the holder no longer references any row view.
   */
  @Override public void unbind(T target) {
    target.boughtItemSdv = null;
    target.boughtItemTitle = null;
    target.boughtItemPrice = null;
    target.boughtItemState = null;
    target.tvChat = null;
    target.boughtItemSnapshot = null;
    target.boughtItemEvaluate = null;
  }
}
