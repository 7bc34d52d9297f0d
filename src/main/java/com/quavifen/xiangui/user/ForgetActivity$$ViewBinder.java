/*
 * Connects a ForgetActivity's annotated fields to views in its layout and routes clicks on three
 * of them to the activity's onClick. bind looks each view up by id in source through the finder
 * and casts it into the matching package-private field of target. For pub_left, btn_click and
 * btn_code it also attaches a debouncing listener. unbind sets the same nine fields back to null.
 */
package com.quavifen.xiangui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what goes into the error message when the id is not found. A
        // layout without this view therefore fails at bind time instead of at first use.
        view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
        target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pubTitle = finder.castView(finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'"), R.id.pub_title, "field 'pubTitle'");
        target.pubRight = finder.castView(finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'"), R.id.pub_right, "field 'pubRight'");
        target.edtUser = finder.castView(finder.findRequiredView(source, R.id.edt_user, "field 'edtUser'"), R.id.edt_user, "field 'edtUser'");
        target.edtCode = finder.castView(finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'"), R.id.edt_code, "field 'edtCode'");
        target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
        target.edtPwd2 = finder.castView(finder.findRequiredView(source, R.id.edt_pwd2, "field 'edtPwd2'"), R.id.edt_pwd2, "field 'edtPwd2'");
        view = finder.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onClick'");
        target.btnClick = finder.castView(view, R.id.btn_click, "field 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
        target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay attached to the
        // views.
        target.pubLeft = null;
        target.pubTitle = null;
        target.pubRight = null;
        target.edtUser = null;
        target.edtCode = null;
        target.edtPwd = null;
        target.edtPwd2 = null;
        target.btnClick = null;
        target.btnCode = null;
    }
}
