/*
 * Shows the account page. On view creation it binds the layout and fills the avatar, nickname and
 * signature from the shared MainFragmentActivity.data, then routes taps on fourteen rows to other
 * screens. Every row except setting and level first reads data's errcode; when it is -1000 the
 * fragment opens LoginActivity and finishes the host instead of the requested screen. The
 * user-info screen is started for a result, and onActivityResult copies a returned nickname and
 * avatar path into the views. MainFragmentActivity.data must be filled before onCreateView runs,
 * and the bound fields are usable only between onCreateView and onDestroyView.
 */
package com.quavifen.xiangui.fragment4;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;

import tool.ToastUtil;

public class Fragment4 extends Fragment {
    /**
     * Request code for UserInfoActivity; onActivityResult acts only when it sees this value and
     * ignores any other request code.
     */
    private static final int FROM_USERINFO = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment4_layout, null);
        // Binding has to come before initView, which writes into fragment4HeadiconIv and the two
        // text fields; until bind runs those fields are null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Reads the shared user data once per view creation; later changes to it appear only after the
     * next onCreateView or through onActivityResult.
     */
    private void initView() {
        // The stored photo is a path relative to the server base, so a photo of "u/1.jpg" becomes
        // the base followed by "u/1.jpg".
        String Url = "http://www.app-server.example/xiangui/" + MainFragmentActivity.data.getData().getPhoto();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The cached copy is evicted from disk and memory before display, so an image replaced on
        // the server under the same path is downloaded again instead of being shown from cache.
        imagePipeline.evictFromDiskCache(Uri.parse(Url));
        imagePipeline.evictFromMemoryCache(Uri.parse(Url));
        imagePipeline.evictFromCache(Uri.parse(Url));
        // setImageURI with a String starts an asynchronous Fresco load and returns before the
        // image arrives.
        fragment4HeadiconIv.setImageURI(Url);
        fragment4NickNameTv.setText(MainFragmentActivity.data.getData().getNickname());
        fragment4SingureTv.setText(MainFragmentActivity.data.getData().getSignature());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the @Bind fields are null until onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    /**
     * Each id listed gets a debounced listener in Fragment4$$ViewBinder; an id listed here without
     * a matching case in the switch below has no effect when clicked.
     */
    @OnClick({R.id.fragment4_userinfo_ll, R.id.fragment4_adert_ll, R.id.fragment4_bought_ll,
            R.id.fragment4_sold_ll, R.id.fragment4_praise_ll, R.id.fragment4_send_ll,
            R.id.fragment4_address_ll, R.id.fragment4_draft_ll, R.id.fragment4_bank_ll,
            R.id.fragment4_alipay_ll, R.id.fragment4_withdrawal_ll, R.id.fragment4_opinion_ll,
            R.id.fragment4_level_ll, R.id.fragment4_setting_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment4_userinfo_ll://个人资料
                // errcode is read at click time, so a change to MainFragmentActivity.data after
                // view creation is honoured; -1000 sends the user to LoginActivity instead of the
                // row's screen.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // Finishing the host after starting LoginActivity takes it off the back stack,
                    // so pressing back from login does not return here.
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    // Started for a result with FROM_USERINFO so that onActivityResult can apply
                    // the nickname and avatar this screen returns.
                    startActivityForResult(intent, FROM_USERINFO);
                }
                break;
            // Setting has no errcode check and opens in any account state; the level row at the
            // end behaves the same way.
            case R.id.fragment4_setting_ll://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.fragment4_adert_ll://发布
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), SendActivity.class));
                }
                break;
            case R.id.fragment4_bought_ll://已买到的宝贝
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), BoughtActivity.class));
                }
                break;
            case R.id.fragment4_sold_ll://已卖出的宝贝
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), SoldActivity.class));
                }
                break;
            case R.id.fragment4_praise_ll://赞过的宝贝
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), PraiseActivity.class));
                }
                break;
            case R.id.fragment4_send_ll://我的发布
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), AdvertActivity.class));
                }
                break;
            case R.id.fragment4_address_ll://收货地址
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), MyAddressActivity.class));
                }
                break;
            case R.id.fragment4_draft_ll://草稿
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), DraftActivity.class));
                }
                break;
            case R.id.fragment4_bank_ll://银行卡
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    // banknum picks the screen: 0 opens BankAddActivity, and any other value, for
                    // example 2, opens BankListActivity.
                    int banknum = MainFragmentActivity.data.getData().getBanknum();
                    if (banknum == 0) {
                        startActivity(new Intent(getActivity(), BankAddActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), BankListActivity.class));
                    }
                }
                break;
            case R.id.fragment4_alipay_ll://支付宝
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    // A bindflag of 0 opens the Alipay binding screen and 1 shows a toast with the
                    // stored account; any other value leaves the click without effect.
                    int getBindflag = MainFragmentActivity.data.getData().getBindflag();
                    String alipayAccount = MainFragmentActivity.data.getData().getAlipay();
                    if (getBindflag == 0) {
                        startActivity(new Intent(getActivity(), BindalipayActivity.class));
                    } else if (getBindflag == 1) {
                        // The account is read before the flag check but is used only in this
                        // message, which says the Alipay account in brackets is already bound and
                        // need not be bound again.
                        ToastUtil.show(getActivity(), "您已绑定支付宝账号（" + alipayAccount + "），无需再绑定");
                    }
                }
                break;
            case R.id.fragment4_withdrawal_ll://提现
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), WithdrawalActivity.class));
                }
                break;
            case R.id.fragment4_opinion_ll://意见反馈
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), OpinionActivity.class));
                }
                break;
            case R.id.fragment4_level_ll://升级
                startActivity(new Intent(getActivity(), LevelUpActivity.class));
                break;
        }
    }

    /**
     * Any resultCode is accepted; the only result that is skipped is one with a null Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FROM_USERINFO is the only handled request code; any other code falls through the switch
        // with no change.
        switch (requestCode) {
            case FROM_USERINFO:
                if (data != null) {
                    String url = data.getStringExtra("url");
                    String nick = data.getStringExtra("nick");
                    // Each extra is applied on its own. An empty or missing nick keeps the current
                    // label, and an empty or missing url keeps the current avatar, so an Intent
                    // that holds only url "a.jpg" updates the image alone.
                    if (!TextUtils.isEmpty(nick)) {//判断返回的昵称是否为空
                        fragment4NickNameTv.setText(nick);//个人昵称控件展示
                    }
                    if (!TextUtils.isEmpty(url)) {//判断返回的头像是否为空
                        // The returned url is relative, like the stored photo in initView, so the
                        // same base is prefixed and the same cache eviction runs before display.
                        // Only the views change here; this method does not write
                        // MainFragmentActivity.data.
                        String fullUrl = "http://www.app-server.example/xiangui/" + url;
                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        imagePipeline.evictFromDiskCache(Uri.parse(fullUrl));
                        imagePipeline.evictFromMemoryCache(Uri.parse(fullUrl));
                        imagePipeline.evictFromCache(Uri.parse(fullUrl));
                        fragment4HeadiconIv.setImageURI(fullUrl);
                    }
                }
                break;
        }
    }

    /**
     * Fields are package-private because Fragment4$$ViewBinder assigns them directly; each one is
     * null outside the span from bind to unbind.
     */
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    /**
     * Declared as SimpleDraweeView because the avatar is loaded with setImageURI(String) through
     * Fresco.
     */
    @Bind(R.id.fragment4_headicon_iv)
    SimpleDraweeView fragment4HeadiconIv;
    @Bind(R.id.fragment4_nickName_tv)
    TextView fragment4NickNameTv;
    @Bind(R.id.fragment4_singure_tv)
    TextView fragment4SingureTv;
    @Bind(R.id.fragment4_userinfo_ll)
    LinearLayout fragment4UserinfoLl;
    @Bind(R.id.fragment4_adert_ll)
    LinearLayout fragment4AdertLl;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.fragment4_bought_ll)
    LinearLayout fragment4BoughtLl;
    @Bind(R.id.fragment4_sold_ll)
    LinearLayout fragment4SoldLl;
    @Bind(R.id.fragment4_praise_ll)
    LinearLayout fragment4PraiseLl;
    @Bind(R.id.fragment4_send_ll)
    LinearLayout fragment4SendLl;
    @Bind(R.id.fragment4_address_ll)
    LinearLayout fragment4AddressLl;
    @Bind(R.id.fragment4_draft_ll)
    LinearLayout fragment4DraftLl;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.fragment4_bank_ll)
    LinearLayout fragment4BankLl;
    @Bind(R.id.fragment4_alipay_ll)
    LinearLayout fragment4AlipayLl;
    @Bind(R.id.fragment4_withdrawal_ll)
    LinearLayout fragment4WithdrawalLl;
    @Bind(R.id.fragment4_opinion_ll)
    LinearLayout fragment4OpinionLl;
    @Bind(R.id.fragment4_level_ll)
    LinearLayout fragment4LevelLl;
    @Bind(R.id.fragment4_setting_ll)
    LinearLayout fragment4SettingLl;
}
