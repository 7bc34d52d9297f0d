/*
 * Binds the views of BankAddActivity's layout to the activity's fields and sends clicks to its
 * single onClick handler. bind looks up each id through the Finder, casts the view to the field's
 * type and assigns it. For the back text, the next button and the agreement text it also installs
 * a DebouncingOnClickListener that forwards to target.onClick. unbind clears the same nine fields.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

public class BankAddActivity$$ViewBinder<T extends com.quavifen.xiangui.fragment4.BankAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description string if the id is absent, so every id
        // listed here must exist in the layout the activity has already set as its content view.
        view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
        target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding, which
        // limits double taps on these three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onClick, which tells the sources apart by
                // switching on the view id.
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
        // The fields bound without a listener are read or written by the activity itself: the card
        // number and mobile inputs, the card type label and the agreement checkbox.
        view = finder.findRequiredView(source, R.id.et_bank_no, "field 'etBankNo'");
        target.etBankNo = finder.castView(view, R.id.et_bank_no, "field 'etBankNo'");
        view = finder.findRequiredView(source, R.id.tv_bank_typename, "field 'tvBankTypename'");
        target.tvBankTypename = finder.castView(view, R.id.tv_bank_typename, "field 'tvBankTypename'");
        view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
        target.edtMobile = finder.castView(view, R.id.edt_mobile, "field 'edtMobile'");
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
        target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
        target.tvUserAgreement = finder.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.pubLeft = null;
        target.pubTitle = null;
        target.pubRight = null;
        target.btnNext = null;
        target.etBankNo = null;
        target.tvBankTypename = null;
        target.edtMobile = null;
        target.cbAgree = null;
        target.tvUserAgreement = null;
    }
}
