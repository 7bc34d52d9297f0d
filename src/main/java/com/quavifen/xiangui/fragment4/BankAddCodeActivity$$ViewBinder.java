/*
 * Binds BankAddCodeActivity's views to its fields and sends clicks on the back text and the next
 * button to its onClick. bind looks each id up with the Finder, which fails with the given
 * description if the id is missing, and casts the view to the field's type. unbind clears the six
 * fields.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class BankAddCodeActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.BankAddCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
        target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
        // The debouncing listener suppresses rapid repeated clicks; the activity switches on the
        // view id to tell back from next.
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
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnCode gets no listener here; the activity passes it to GetMobileCode instead of
        // handling it in onClick.
        view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode'");
        target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
        view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
        target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.pubLeft = null;
        target.pubTitle = null;
        target.pubRight = null;
        target.btnNext = null;
        target.btnCode = null;
        target.edtCode = null;
    }
}
