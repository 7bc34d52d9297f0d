/*
 * Fills LoginActivity's five bound fields from the layout. Clicks on the login button, the
 * register link and the forgot-password link reach onClick through debouncing listeners. The two
 * text inputs get no listener, and unbind clears all five fields.
 */
package com.quavifen.xiangui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing. castView fails when
        // the view's class does not match the field's type, so layout and field types must stay in
        // step.
        target.edtUser = finder.castView(finder.findRequiredView(source, R.id.edt_user, "field 'edtUser'"), R.id.edt_user, "field 'edtUser'");
        target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
        view = finder.findRequiredView(source, R.id.btn_click, "field 'btnClick' and method 'onClick'");
        target.btnClick = finder.castView(view, R.id.btn_click, "field 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onClick'");
        target.tvReg = finder.castView(view, R.id.tv_reg, "field 'tvReg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
        target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this, any use of these five fields in LoginActivity throws a NullPointerException
        // until bind runs again.
        target.edtUser = null;
        target.edtPwd = null;
        target.btnClick = null;
        target.tvReg = null;
        target.tvForget = null;
    }
}
