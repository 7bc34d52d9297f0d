/*
 * Binds the two views of a PovinceCustomAdapter row holder: bind finds each required view by id in
 * the source and casts it into the holder field, and unbind sets both fields back to null.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class PovinceCustomAdapter$ViewHolder$$ViewBinder<T extends PovinceCustomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_custom_select, "field 'cbCustomSelect'");
    target.cbCustomSelect = finder.castView(view, R.id.cb_custom_select, "field 'cbCustomSelect'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
  }

  @Override public void unbind(T target) {
    target.cbCustomSelect = null;
    target.llRight = null;
  }
}
