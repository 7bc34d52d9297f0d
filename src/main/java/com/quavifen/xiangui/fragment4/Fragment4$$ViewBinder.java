/*
 * Connects a Fragment4 instance to its inflated layout through ButterKnife. bind looks up each
 * required view by resource id in the source, casts it into the matching target field, and on
 * fourteen of the twenty-two views attaches a debounced listener that forwards to target.onClick.
 * unbind nulls the same twenty-two fields. bind must run before any field is read, and after
 * unbind the fields stay null until the next bind; ButterKnife.bind and ButterKnife.unbind in
 * Fragment4 drive this pair from the view lifecycle.
 */
package com.quavifen.xiangui.fragment4;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

/**
 * Typed on T so the binder also accepts subclasses of Fragment4; every field it writes is assigned
 * directly, so those fields must stay visible to this package.
 */
public class Fragment4$$ViewBinder<T extends Fragment4> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for all lookups; each listener receives its own clicked view as
        // p0, so reassigning this variable later does not change what a click reports.
        View view;
        // findRequiredView throws when the id is absent from source; the quoted text only appears
        // in that error to name the field and method involved.
        view = finder.findRequiredView(source, R.id.fragment4_setting_ll, "field 'fragment4SettingLl' and method 'onClick'");
        // castView casts to the field's declared type, LinearLayout for this row, and throws
        // naming the field if the layout holds another kind of view.
        target.fragment4SettingLl = finder.castView(view, R.id.fragment4_setting_ll, "field 'fragment4SettingLl'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // bound view is still pending, so a fast double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All fourteen listeners call the same target.onClick, which tells the rows apart
                // by the id of p0.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_withdrawal_ll, "field 'fragment4WithdrawalLl' and method 'onClick'");
        target.fragment4WithdrawalLl = finder.castView(view, R.id.fragment4_withdrawal_ll, "field 'fragment4WithdrawalLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_level_ll, "field 'fragment4LevelLl' and method 'onClick'");
        target.fragment4LevelLl = finder.castView(view, R.id.fragment4_level_ll, "field 'fragment4LevelLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_draft_ll, "field 'fragment4DraftLl' and method 'onClick'");
        target.fragment4DraftLl = finder.castView(view, R.id.fragment4_draft_ll, "field 'fragment4DraftLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here through pubRight get a field but no listener, since their ids are
        // not in the @OnClick list that Fragment4.onClick handles.
        view = finder.findRequiredView(source, R.id.fragment4_nickName_tv, "field 'fragment4NickNameTv'");
        target.fragment4NickNameTv = finder.castView(view, R.id.fragment4_nickName_tv, "field 'fragment4NickNameTv'");
        view = finder.findRequiredView(source, R.id.fragment4_singure_tv, "field 'fragment4SingureTv'");
        target.fragment4SingureTv = finder.castView(view, R.id.fragment4_singure_tv, "field 'fragment4SingureTv'");
        view = finder.findRequiredView(source, R.id.fragment4_headicon_iv, "field 'fragment4HeadiconIv'");
        target.fragment4HeadiconIv = finder.castView(view, R.id.fragment4_headicon_iv, "field 'fragment4HeadiconIv'");
        // These three ids lack the fragment4 prefix but are still required, so fragment4_layout
        // must contain them or bind throws.
        view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft'");
        target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
        view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
        target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
        view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
        target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
        view = finder.findRequiredView(source, R.id.fragment4_userinfo_ll, "field 'fragment4UserinfoLl' and method 'onClick'");
        target.fragment4UserinfoLl = finder.castView(view, R.id.fragment4_userinfo_ll, "field 'fragment4UserinfoLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_adert_ll, "field 'fragment4AdertLl' and method 'onClick'");
        target.fragment4AdertLl = finder.castView(view, R.id.fragment4_adert_ll, "field 'fragment4AdertLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // imageView2 is required like every other view here even though it has no click handler.
        view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
        view = finder.findRequiredView(source, R.id.fragment4_bought_ll, "field 'fragment4BoughtLl' and method 'onClick'");
        target.fragment4BoughtLl = finder.castView(view, R.id.fragment4_bought_ll, "field 'fragment4BoughtLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_sold_ll, "field 'fragment4SoldLl' and method 'onClick'");
        target.fragment4SoldLl = finder.castView(view, R.id.fragment4_sold_ll, "field 'fragment4SoldLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_praise_ll, "field 'fragment4PraiseLl' and method 'onClick'");
        target.fragment4PraiseLl = finder.castView(view, R.id.fragment4_praise_ll, "field 'fragment4PraiseLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_send_ll, "field 'fragment4SendLl' and method 'onClick'");
        target.fragment4SendLl = finder.castView(view, R.id.fragment4_send_ll, "field 'fragment4SendLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_address_ll, "field 'fragment4AddressLl' and method 'onClick'");
        target.fragment4AddressLl = finder.castView(view, R.id.fragment4_address_ll, "field 'fragment4AddressLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        // The bank and alipay rows also route to onClick; there the target reads the shared user
        // data at click time, not at bind time.
        view = finder.findRequiredView(source, R.id.fragment4_bank_ll, "field 'fragment4BankLl' and method 'onClick'");
        target.fragment4BankLl = finder.castView(view, R.id.fragment4_bank_ll, "field 'fragment4BankLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_alipay_ll, "field 'fragment4AlipayLl' and method 'onClick'");
        target.fragment4AlipayLl = finder.castView(view, R.id.fragment4_alipay_ll, "field 'fragment4AlipayLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment4_opinion_ll, "field 'fragment4OpinionLl' and method 'onClick'");
        target.fragment4OpinionLl = finder.castView(view, R.id.fragment4_opinion_ll, "field 'fragment4OpinionLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each of the twenty-two fields that bind assigned, so the fragment stops referencing
     * the old view tree; the click listeners stay attached to those old views.
     */
    @Override
    public void unbind(T target) {
        target.fragment4SettingLl = null;
        target.fragment4WithdrawalLl = null;
        target.fragment4LevelLl = null;
        target.fragment4DraftLl = null;
        target.fragment4NickNameTv = null;
        target.fragment4SingureTv = null;
        target.fragment4HeadiconIv = null;
        target.pubLeft = null;
        target.pubTitle = null;
        target.pubRight = null;
        target.fragment4UserinfoLl = null;
        target.fragment4AdertLl = null;
        target.imageView2 = null;
        target.fragment4BoughtLl = null;
        target.fragment4SoldLl = null;
        target.fragment4PraiseLl = null;
        target.fragment4SendLl = null;
        target.fragment4AddressLl = null;
        target.textView3 = null;
        target.fragment4BankLl = null;
        target.fragment4AlipayLl = null;
        target.fragment4OpinionLl = null;
    }
}
