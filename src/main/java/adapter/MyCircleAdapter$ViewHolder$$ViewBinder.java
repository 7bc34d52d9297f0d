/*
 * Binds a MyCircleAdapter.ViewHolder to its row layout by resource id. bind stores the image, the
 * name and info text views and the main layout in their holder fields, and unbind sets those four
 * fields back to null.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class MyCircleAdapter$ViewHolder$$ViewBinder<T extends MyCircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or an incompatible view type fails with an error
   * naming the field in the quoted label.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvInfo = null;
    target.llMain = null;
  }
}
