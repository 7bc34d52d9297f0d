/*
 * Binds the six views of one address row onto an AddressAdapter.ViewHolder and releases them
 * again. bind looks up each view by its id and stores it in the matching field, and unbind clears
 * those fields.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

/**
 * Each findRequiredView call fails with the given field description if the id is missing from
 * source, so a layout without any one of the six ids cannot be bound.
 */
public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'");
    target.cbDefault = finder.castView(view, R.id.cb_default, "field 'cbDefault'");
    view = finder.findRequiredView(source, R.id.tv_alter, "field 'tvAlter'");
    target.tvAlter = finder.castView(view, R.id.tv_alter, "field 'tvAlter'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
  }

  /**
   * Setting every field to null drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.cbDefault = null;
    target.tvAlter = null;
    target.tvDel = null;
  }
}
