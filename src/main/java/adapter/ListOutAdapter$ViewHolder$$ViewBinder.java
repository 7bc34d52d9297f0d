/*
 * Binds the three views of a ListOutAdapter.ViewHolder from a row and clears them again.
 * ButterKnife.bind in the holder's constructor reaches this class through its name.
 */
package adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

public class ListOutAdapter$ViewHolder$$ViewBinder<T extends ListOutAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the id is absent from the
		// row, so each id must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
		target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
		view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
		target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
		view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
		target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
	}

	@Override
	public void unbind(T target) {
		target.imgHead = null;
		target.tvNickname = null;
		target.tvAction = null;
	}
}
