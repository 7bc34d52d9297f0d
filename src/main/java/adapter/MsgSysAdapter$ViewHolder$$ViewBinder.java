/*
 * Binds a MsgSysAdapter.ViewHolder to its row layout by resource id. bind finds the head image,
 * the two text views and the two buttons in the source and stores each in its holder field. unbind
 * sets the same five fields back to null.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class MsgSysAdapter$ViewHolder$$ViewBinder<T extends MsgSysAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A row layout without one of these ids, or with an incompatible view
   * type there, fails with an error naming the field in the quoted label.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.btn_details, "field 'btnDetails'");
    target.btnDetails = finder.castView(view, R.id.btn_details, "field 'btnDetails'");
    view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg'");
    target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
  }

  /**
   * Clears exactly the fields bind filled, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvType = null;
    target.tvInfo = null;
    target.btnDetails = null;
    target.btnMsg = null;
  }
}
