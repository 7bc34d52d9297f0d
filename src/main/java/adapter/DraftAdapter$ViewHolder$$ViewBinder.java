/*
 * Binds the three text views of a DraftAdapter row holder. bind looks each view up in the source
 * by resource id, requires it to be present, and casts it into the matching holder field. unbind
 * sets the same three fields back to null.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class DraftAdapter$ViewHolder$$ViewBinder<T extends DraftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.draft_time_tv, "field 'draftTimeTv'");
    target.draftTimeTv = finder.castView(view, R.id.draft_time_tv, "field 'draftTimeTv'");
    view = finder.findRequiredView(source, R.id.draft_item_tv, "field 'draftItemTv'");
    target.draftItemTv = finder.castView(view, R.id.draft_item_tv, "field 'draftItemTv'");
    view = finder.findRequiredView(source, R.id.draft_type_title_tv, "field 'draftTypetv'");
    target.draftTypetv = finder.castView(view, R.id.draft_type_title_tv, "field 'draftTypetv'");
  }

  /**
   * Dropping the references stops the holder from keeping the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.draftTimeTv = null;
    target.draftItemTv = null;
    target.draftTypetv = null;
  }
}
