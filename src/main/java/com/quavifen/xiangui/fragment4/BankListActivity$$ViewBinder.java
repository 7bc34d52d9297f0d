/*
 * Binds BankListActivity's views to its fields and sends clicks on the back text and the add row
 * to its onClick. bind finds each id with the Finder, which fails with the description if the id
 * is missing, and casts the view to the field's type. unbind clears the five fields.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

import view.NoScrollListview;

public class BankListActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.BankListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
        target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
        target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
        view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
        target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
        // The add row gets a debouncing listener so taps on it reach onClick, where it opens the
        // add-card screen.
        view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
        target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list is only bound here; the activity sets its adapter once the card list arrives.
        view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
        target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    }

    /**
     * Clears only the field references; listeners remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.pubLeft = null;
        target.pubTitle = null;
        target.pubRight = null;
        target.llAdd = null;
        target.lvMain = null;
    }
}
