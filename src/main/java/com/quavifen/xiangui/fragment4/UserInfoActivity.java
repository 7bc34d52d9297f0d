/*
 * Shows the user's profile and lets each part be edited. onCreate binds the views, styles the
 * title bar and calls initView, which fetches the profile through EditUserInfo, fills the rows and
 * keeps the result in mStatu, which gates every tap except back. Sex and role are changed in place
 * with a direct server call; the other rows open an editor screen for a result. onActivityResult
 * copies returned values into the rows, and it adds nickname and photo changes to the shared
 * intent passed to setResult(1) so the calling screen can see them. A photo change takes two
 * steps: the selector result (request 1007) goes to EditPhoto, and a request-2001 result is
 * uploaded with EditUpload.
 */
package com.quavifen.xiangui.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.userinfo.BazaaraddressActivity;
import com.quavifen.xiangui.fragment4.userinfo.BazaarnameActivity;
import com.quavifen.xiangui.fragment4.userinfo.IdentityActivity;
import com.quavifen.xiangui.fragment4.userinfo.MobileActivity;
import com.quavifen.xiangui.fragment4.userinfo.NicknameActivity;
import com.quavifen.xiangui.fragment4.userinfo.SignatureActivity;
import com.quavifen.xiangui.fragment4.userinfo.TagActivity;
import com.quavifen.xiangui.operation.myInfo.EditUserInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;

import dao.ApiDao.ApiUserinfoPhoto;
import dao.ApiDao.PubStatus;
import dao.ApiDao.UserInfo;

import me.nereo.multi_image_selector.MultiImageSelector;

import tool.ToastUtil;

public class UserInfoActivity extends AppCompatActivity {


    /**
     * Result intent handed to setResult. It is created once, and its extras build up across
     * several edits, so a later setResult still carries an earlier "nick" or "url".
     */
    private Intent intent;
    private EditUserInfo editUserInfo;
    /**
     * Last profile loaded with errcode 0, or null. onClick reads its data, and the tag result
     * updates it.
     */
    private UserInfo mStatu;
    public static Activity main;
    /**
     * Request codes for startActivityForResult. The literals 1007 and 2001 in onClick and
     * onActivityResult share the same switch, so they must stay different from these.
     */
    private static final int FROMNICK = 0;

    private static final int FROMPHONE = 1;
    private static final int FROM_BAZAAENAME = 2;
    private static final int FROM_BAZAAE_ADDRESS = 3;
    private static final int FROM_TAG = 4;
    private static final int FROM_IDENTITY = 5;
    /**
     * The bound fields are package-private because the view binder assigns them directly.
     */
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.ll_neckname)
    LinearLayout llNeckname;
    @Bind(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @Bind(R.id.ll_identity)
    LinearLayout llIdentity;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.ll_mobile)
    LinearLayout llMobile;
    @Bind(R.id.rb_who_old)
    RadioButton rbWhoOld;
    @Bind(R.id.ll_who)
    LinearLayout llWho;
    @Bind(R.id.tv_bazaar_name)
    TextView tvBazaarName;
    @Bind(R.id.ll_bazaar_name)
    LinearLayout llBazaarName;
    @Bind(R.id.tv_bazaar_address)
    TextView tvBazaarAddress;
    @Bind(R.id.ll_bazaar_address)
    LinearLayout llBazaarAddress;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.img_head)
    SimpleDraweeView imgHead;
    @Bind(R.id.rb_who_enterprise)
    RadioButton rbWhoEnterprise;
    @Bind(R.id.ll_signature)
    LinearLayout llSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initTopView, because
        // initTopView uses pubTitle and pubLeft.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Static reference to the newest instance; each onCreate overwrites it and onDestroy clears
        // it while it still points here.
        main = this;
        initTopView();
        initView();


    }

    /**
     * Creates the shared result intent once and loads the profile. It runs again on the FROM_IDENTITY
     * result, which keeps the existing intent and any "nick" or "url" extras already queued for
     * setResult.
     */
    private void initView() {
        // Each call makes a new helper, so a reload replaces the one that later edits and results
        // use.
        editUserInfo = new EditUserInfo();
        if (intent == null) {
            intent = new Intent();
        }
        editUserInfo.getUserInfo(new EditUserInfo.OnConnectFinishListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo statu) {
                int errorCode = statu.getErrcode();
                // mStatu is set only when errcode is 0. Until then, on any other code or on
                // onError, onClick ignores every tap except the back button.
                if (errorCode == 0) {
                    mStatu = statu;
                    // The photo path comes from MainFragmentActivity.data, not from statu. The
                    // image is removed from Fresco's disk and memory caches so that setImageURI
                    // fetches it again instead of showing an older image cached under the same
                    // URL.
                    String Url = "http://www.backend.example/app/" + MainFragmentActivity.data.getData().getPhoto();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromDiskCache(Uri.parse(Url));
                    imagePipeline.evictFromMemoryCache(Uri.parse(Url));
                    imagePipeline.evictFromCache(Uri.parse(Url));
                    imgHead.setImageURI(Url);
                    // Sex 0 shows "女"; any other value shows "男".
                    int sex = statu.getData().getSex();
                    tvSex.setText(sex == 0 ? "女" : "男");
                    tvNickname.setText(statu.getData().getNickname());


                    // Auth codes 0 and 3 share the same label. A value outside 0 to 3 leaves the
                    // previous text in place.
                    switch (statu.getData().getAuth()) {
                        case 0:
                            tvIdentityStatus.setText("未认证");
                            break;
                        case 1:
                            tvIdentityStatus.setText("已认证");
                            break;
                        case 2:
                            tvIdentityStatus.setText("认证中");
                            break;
                        case 3:

                            tvIdentityStatus.setText("未认证");
                            break;
                    }
                    // The mobile row shows the account's username field.
                    tvMobile.setText(statu.getData().getUsername());

                    // Myrole 0 selects the enterprise button and any other value selects rbWhoOld.
                    // Both buttons are set every time so exactly one shows as checked.
                    if (statu.getData().getMyrole() == 0) {
                        rbWhoEnterprise.setChecked(true);
                        rbWhoOld.setChecked(false);
                    } else {
                        rbWhoEnterprise.setChecked(false);
                        rbWhoOld.setChecked(true);
                    }

                    tvBazaarName.setText(statu.getData().getMycname());
                    tvBazaarAddress.setText(statu.getData().getMycress());

                }
            }

            @Override
            public void onError(Exception e) {
                // A failed load leaves mStatu as it was; on the first load it stays null and the
                // rows keep their layout text.
                ToastUtil.show(UserInfoActivity.this, "网络错误");
            }
        });

    }


    private void initTopView() {
        // The icon font from assets is needed for pubLeft's glyph to draw. setTextSize(18) is in
        // scaled pixels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("个人资料");
        pubLeft.setTypeface(typeface);
        pubLeft.setTextSize(18);
    }

    /**
     * Undoes a role tap only if the other button was checked before the tap. Example: rbWhoOld is
     * checked and the user taps enterprise; if saving fails, enterprise is unchecked and rbWhoOld
     * is checked again. If the other button was not checked before, nothing changes.
     */
    private void restoreRole(RadioButton clicked, RadioButton other, boolean otherWasChecked) {
        if (otherWasChecked) {
            clicked.setChecked(false);
            other.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (main == this) {
            main = null;
        }
    }

    @OnClick({R.id.pub_left, R.id.ll_userinfo, R.id.ll_sex, R.id.ll_neckname, R.id.ll_identity, R.id.ll_mobile, R.id.rb_who_enterprise, R.id.rb_who_old, R.id.ll_bazaar_name, R.id.ll_bazaar_address, R.id.ll_tag, R.id.ll_signature})
    public void onClick(View view) {
        // Every action but the back arrow waits for a loaded profile, because several branches read
        // mStatu.getData().
        if (mStatu != null || view.getId() == R.id.pub_left) {
            switch (view.getId()) {
                case R.id.pub_left:
                    finish();
                    break;

                case R.id.ll_userinfo:
                    // Allows one image, with a camera option. The pick comes back as request 1007
                    // and goes to EditPhoto.
                    MultiImageSelector.create()
                            .showCamera(true) // 是否显示相机
                            .count(1) // 最大选择图片数量
                            .single() // 单选模式
                            .start(this, 1007);
                    break;
                case R.id.ll_sex:
                    // Only the item text "男" maps to 1; any other item maps to 0. The label
                    // changes only when the server returns errcode 0, and the server message is
                    // shown as a toast in both cases.
                    MaterialDialog.ListCallback listCallback = new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, final int position, final CharSequence text) {
                            int sex;
                            if (text.equals("男")) {
                                sex = 1;
                            } else {
                                sex = 0;
                            }
                            editUserInfo.EditSex(sex, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                                @Override
                                public void onSuccess(PubStatus statu) {
                                    if (statu.getErrcode() == 0)
                                        tvSex.setText(text);
                                    ToastUtil.show(UserInfoActivity.this, statu.getMessage());
                                }

                                @Override
                                public void onError(Exception e) {
                                    ToastUtil.show(UserInfoActivity.this, "网络错误");
                                }
                            });
                        }
                    };

                    // The item order here sets what the dialog lists; the callback matches by
                    // text, not by position.
                    new MaterialDialog.Builder(this)
                            .title("性别设置")
                            .items(new String[]{"男", "女"})
                            .itemsCallback(listCallback)
                            .show();

                    break;
                case R.id.ll_neckname:
                    // A FROMNICK result also updates the setResult intent, unlike most other edit
                    // rows.
                    startActivityForResult(new Intent(getApplicationContext(), NicknameActivity.class), FROMNICK);
                    break;
                case R.id.ll_identity:
                    // Auth 1 (verified) and 2 (in progress) only show a toast; 0, 3 and any other
                    // value open verification, whose result reloads the profile (FROM_IDENTITY).
                    if (mStatu.getData().getAuth() == 1) {
                        ToastUtil.show(UserInfoActivity.this, "已认证");
                    } else if (mStatu.getData().getAuth() == 2) {
                        ToastUtil.show(UserInfoActivity.this, "认证中");
                    } else {
                        startActivityForResult(new Intent(getApplicationContext(), IdentityActivity.class), FROM_IDENTITY);
                    }
                    break;
                case R.id.ll_mobile:
                    startActivityForResult(new Intent(getApplicationContext(), MobileActivity.class), FROMPHONE);
                    break;
                case R.id.rb_who_enterprise:
                    // Each radio button unchecks the other one by hand so only one shows as
                    // selected. The change is sent to the server at once; if it is not saved the
                    // previous choice comes back.
                    final boolean oldWasChecked = rbWhoOld.isChecked();
                    rbWhoOld.setChecked(false);
                    editUserInfo.EditIAM(0, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                        @Override
                        public void onSuccess(PubStatus statu) {
                            if (statu.getErrcode() != 0)
                                restoreRole(rbWhoEnterprise, rbWhoOld, oldWasChecked);
                            ToastUtil.show(UserInfoActivity.this, statu.getMessage());
                        }

                        @Override
                        public void onError(Exception e) {
                            restoreRole(rbWhoEnterprise, rbWhoOld, oldWasChecked);
                            ToastUtil.show(UserInfoActivity.this, "网络错误");
                        }
                    });
                    break;
                case R.id.rb_who_old:
                    final boolean enterpriseWasChecked = rbWhoEnterprise.isChecked();
                    rbWhoEnterprise.setChecked(false);
                    editUserInfo.EditIAM(1, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                        @Override
                        public void onSuccess(PubStatus statu) {
                            if (statu.getErrcode() != 0)
                                restoreRole(rbWhoOld, rbWhoEnterprise, enterpriseWasChecked);
                            ToastUtil.show(UserInfoActivity.this, statu.getMessage());
                        }

                        @Override
                        public void onError(Exception e) {
                            restoreRole(rbWhoOld, rbWhoEnterprise, enterpriseWasChecked);
                            ToastUtil.show(UserInfoActivity.this, "网络错误");
                        }
                    });

                    break;
                case R.id.ll_bazaar_name:
                    startActivityForResult(new Intent(getApplicationContext(), BazaarnameActivity.class), FROM_BAZAAENAME);
                    break;
                case R.id.ll_bazaar_address:
                    startActivityForResult(new Intent(getApplicationContext(), BazaaraddressActivity.class), FROM_BAZAAE_ADDRESS);
                    break;
                case R.id.ll_tag:
                    // This local variable hides the result-intent field, so the tag launch leaves
                    // the shared result intent untouched.
                    Intent intent = new Intent(getApplicationContext(), TagActivity.class);
                    // The current tag name is passed so the editor can start from it. A FROM_TAG
                    // result writes the new name back into mStatu.
                    intent.putExtra("tag", mStatu.getData().getTagname());
                    startActivityForResult(intent, FROM_TAG);
                    break;
                case R.id.ll_signature:
                    // This screen is started without a request code, so nothing here refreshes
                    // when it closes.
                    startActivity(new Intent(getApplicationContext(), SignatureActivity.class));
                    break;

            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked; resultCode is ignored, so each case runs on any result, and
        // most cases only guard against null data.
        switch (requestCode) {
            case FROMNICK:
                if (data != null) {
                    String nick = data.getStringExtra("nick");
                    intent.putExtra("nick", nick);
                    tvNickname.setText(nick);
                }
                // setResult runs even when data is null, so the caller gets code 1 with whatever
                // extras have built up so far.
                setResult(1, intent);
                break;
            case FROMPHONE:
                if (data != null) {
                    String phone = data.getStringExtra("phone");
                    tvMobile.setText(phone);
                }
                break;
            case FROM_BAZAAENAME:
                if (data != null) {
                    String myname = data.getStringExtra("myname");
                    tvBazaarName.setText(myname);
                }
                break;
            case FROM_BAZAAE_ADDRESS:
                if (data != null) {
                    String myaddress = data.getStringExtra("myaddress");
                    tvBazaarAddress.setText(myaddress);
                }
                break;
            case FROM_TAG:

                if (data != null) {
                    String tagname = data.getStringExtra("tagname");
                    // The tag is only stored in mStatu for the next TagActivity launch; no row on
                    // this screen shows it.
                    mStatu.getData().setTagname(tagname);
                }
                break;
            case FROM_IDENTITY:
                // Reloads the whole profile so the verification status text matches the server
                // after the identity screen returns.
                initView();
                break;
            case 1007:
                // The selector's result is handed to EditPhoto together with this activity.
                editUserInfo.EditPhoto(data, this);
                break;
            case 2001:
                // On errcode 0, the returned image path is saved as the "url" extra and
                // setResult(1) is called again, keeping any "nick" extra. The same cache eviction
                // as in initView then makes the new photo load from the server.
                editUserInfo.EditUpload(data, new EditUserInfo.OnConnectFinishListener<ApiUserinfoPhoto>() {
                    @Override
                    public void onSuccess(ApiUserinfoPhoto statu) {
                        int errorCode = statu.getErrcode();
                        if (errorCode == 0) {
                            String img = statu.getImages();
                            intent.putExtra("url", img);
                            setResult(1, intent);
                            String Url = "http://www.backend.example/app/" + img;
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            imagePipeline.evictFromDiskCache(Uri.parse(Url));
                            imagePipeline.evictFromMemoryCache(Uri.parse(Url));
                            imagePipeline.evictFromCache(Uri.parse(Url));
                            imgHead.setImageURI(Url);


                        }
                        // The server message is shown whether or not the upload succeeded.
                        ToastUtil.show(UserInfoActivity.this, statu.getMessage());

                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(UserInfoActivity.this, "网络错误");
                    }
                });
                break;
        }
    }
}
