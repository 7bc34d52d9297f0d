/*
 * Fills the ButterKnife-bound fields of the fullscreen photo activity: the count label and the
 * pager, each found by id and cast to its field type. unbind sets both back to null.
 */
package open.PhotoDraweeView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

import view.ViewPagerFix;

public class PDVFullscreensActivity$$ViewBinder<T extends open.PhotoDraweeView.PDVFullscreensActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the layout, so a missing tv_num or
		// view_pager_fix is reported at bind time.
		view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
		target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
		view = finder.findRequiredView(source, R.id.view_pager_fix, "field 'viewPagerFix'");
		target.viewPagerFix = finder.castView(view, R.id.view_pager_fix, "field 'viewPagerFix'");
	}

	@Override public void unbind(T target) {
		target.tvNum = null;
		target.viewPagerFix = null;
	}
}
