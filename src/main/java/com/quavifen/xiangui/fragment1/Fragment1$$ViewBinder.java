/*
 * Connects Fragment1's five annotated view fields to views in the inflated layout, looking each
 * one up by id. findRequiredView fails if an id is missing from the layout. The edit field and the
 * "more" text view also send clicks through a debouncing listener to target.onClick, which ignores
 * rapid repeat clicks. unbind sets the same five fields back to null.
 */
package com.quavifen.xiangui.fragment1;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class Fragment1$$ViewBinder<T extends Fragment1> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast to its field's type. The quoted strings only name
        // the field in failure messages.
        view = finder.findRequiredView(source, R.id.fragment1_lv, "field 'fragment1Lv'");
        target.fragment1Lv = finder.castView(view, R.id.fragment1_lv, "field 'fragment1Lv'");
        view = finder.findRequiredView(source, R.id.fragment1_edit, "field 'fragment1Edit' and method 'onClick'");
        target.fragment1Edit = finder.castView(view, R.id.fragment1_edit, "field 'fragment1Edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment1_more_tv, "field 'fragment1MoreTv' and method 'onClick'");
        target.fragment1MoreTv = finder.castView(view, R.id.fragment1_more_tv, "field 'fragment1MoreTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.sf, "field 'sf'");
        target.sf = finder.castView(view, R.id.sf, "field 'sf'");
    }

    /**
     * Nulling the fields after the view is destroyed means later code cannot reach the old views
     * through them.
     */
    @Override public void unbind(T target) {
        target.fragment1Lv = null;
        target.fragment1Edit = null;
        target.fragment1MoreTv = null;
        target.header = null;
        target.sf = null;
    }
}
