/*
 * Collects a bank card number and mobile number and passes them to the verification-code screen.
 * On create it shows a progress dialog, styles the title bar and requests the user's info. The
 * success callback dismisses the dialog and, if the auth value is 1, sets isAuth and starts
 * watching the card number field; otherwise it shows a dialog pointing to identity verification.
 * isAuth gates both the watcher and the next button, so until that callback arrives with auth 1,
 * pressing next only shows that dialog again. The next button checks agreement, card length and
 * phone length before starting BankAddCodeActivity with the two values as extras.
 */
package com.quavifen.xiangui.fragment4;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.userinfo.IdentityActivity;
import com.quavifen.xiangui.operation.add.GetUserInfo;
import com.quavifen.xiangui.operation.bank.GetTypeName;

import config.Urls;

import dao.ApiDao.UserInfo;

import open.tbs.WebCoreAction;

import tool.ToastUtil;

public class BankAddActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.et_bank_no)
    EditText etBankNo;
    @Bind(R.id.tv_bank_typename)
    TextView tvBankTypename;
    @Bind(R.id.edt_mobile)
    EditText edtMobile;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    private SweetAlertDialog pDialog;
    /**
     * Starts false and is set true only in the user info success callback; nothing in this class
     * sets it back to false.
     */
    private Boolean isAuth=false;
    /**
     * Holds the user info from the last successful response; here it is read only right after
     * assignment.
     */
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_add);
        // Must follow setContentView so the bound views exist before initTopView and the dialog
        // code use them.
        ButterKnife.bind(this);
        //等待中
        pDialog = new SweetAlertDialog(BankAddActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText("Loading...");
        // Cancelable: the only dismiss call here is in the user info success callback, which a
        // failed request never reaches, so the back key must be able to close it.
        pDialog.setCancelable(true);
        pDialog.show();

        initTopView();
        // Runs after the dialog is shown, so the progress dialog covers the wait for the request.
        initGetUserInfo();
    }

    /**
     * Adds the watcher only when isAuth is true; its one caller sets isAuth just before calling
     * it.
     */
    private void initBankNumber() {
        if (isAuth) {
            etBankNo.addTextChangedListener(watcher);
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A card type lookup starts when the text length is exactly 16 or 19, the two lengths
            // the next button also accepts. Typing a 19-digit number one digit at a time starts a
            // lookup at 16 and again at 19; pasting all 19 at once starts only one. Each call
            // passes the current text and tvBankTypename to GetTypeName.
            if (s.length() == 16) {
                new GetTypeName(BankAddActivity.this,s.toString(),tvBankTypename);
            } else if (s.length() == 19) {
                new GetTypeName(BankAddActivity.this,s.toString(),tvBankTypename);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initGetUserInfo() {
        // Reads the user key from static data held by MainFragmentActivity, so that data and its
        // getData() result must already be loaded before this screen opens.
        String UserKey = MainFragmentActivity.data.getData().getUserkey();
        GetUserInfo mGetUserInfo = new GetUserInfo(BankAddActivity.this,UserKey);
        // Only a success callback is registered here.
        mGetUserInfo.setFinishListener(new GetUserInfo.DataFinishListener() {
            @Override
            public void dataFinishSuccessfully(UserInfo data) {
                mUserInfo = data;
                pDialog.dismiss();
                // Only an auth value of 1 counts as verified; any other value leads to the
                // identity prompt.
                if (mUserInfo.getData().getAuth() == 1) {
                     isAuth=true;
                    initBankNumber();
                }else{
                   initAuthMaterialDialog();
                }
            }
        });
    }

    /**
     * The positive button opens IdentityActivity without finishing this screen; the negative
     * button does nothing beyond closing the dialog.
     */
    private void initAuthMaterialDialog() {
        new MaterialDialog.Builder(BankAddActivity.this)
                .title("温馨提醒")
                .content("您尚未提交姓名和身份证号码认证，请您前往个人中心进行操作！")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(new Intent(getApplicationContext(), IdentityActivity.class));
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    private void initTopView() {
        // The icon font is loaded from assets on each call and applied to pubLeft, whose size is
        // set to 18 in the default unit, scaled pixels.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("银行卡");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_next,R.id.tv_user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_next:
                if(isAuth){
                    // Both values are trimmed, so surrounding spaces do not count toward the
                    // length checks below.
                    String mBankNUmber = etBankNo.getEditableText().toString().trim();
                    String mMobile = edtMobile.getEditableText().toString().trim();
                    // Checks run in the order agreement, card number, phone; the first failure
                    // shows a toast and returns, so only one message appears. For example, an
                    // unchecked box with a 10-digit card shows only the agreement message.
                    if (!cbAgree.isChecked()) {
                        ToastUtil.show(BankAddActivity.this,"请阅读并同意协议");
                        return;
                    }
                    // Only the length is checked: any 16- or 19-character text passes, digits or
                    // not.
                    if (mBankNUmber.length() != 16 && mBankNUmber.length() != 19) {
                        ToastUtil.show(BankAddActivity.this,"银行卡号有误");
                        return;
                    }
                    if (mMobile.length() != 11) {
                        ToastUtil.show(BankAddActivity.this,"手机号码有误");
                        return;
                    }
                    // The extra keys "banknumber" and "mobile" must match the ones
                    // BankAddCodeActivity reads; this activity stays open beneath it.
                    Intent mIntent = new Intent(BankAddActivity.this,BankAddCodeActivity.class);
                    mIntent.putExtra("banknumber",mBankNUmber);
                    mIntent.putExtra("mobile",mMobile);
                    startActivity(mIntent);
                }else{
                    initAuthMaterialDialog();
                }
                break;
            case R.id.tv_user_agreement:
                // Opens the agreement address from Urls through WebCoreAction.
                String Url = Urls.seragreement;
                new WebCoreAction(BankAddActivity.this, Url);
                break;
        }
    }
}
