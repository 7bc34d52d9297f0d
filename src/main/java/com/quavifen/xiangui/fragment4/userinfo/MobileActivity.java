/*
 * Lets the user change the account's phone number. One field takes the new number and a second
 * takes a verification code; one button requests the code and another submits both through
 * EditUserInfo. ButterKnife fills the fields in onCreate, and every click lands in onClick, which
 * switches on the view id. After a successful change the app returns to the login screen and
 * closes this screen and two other open activities.
 */
package com.quavifen.xiangui.fragment4.userinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.UserInfoActivity;
import com.quavifen.xiangui.operation.GetMobileCode;
import com.quavifen.xiangui.operation.myInfo.EditUserInfo;

import dao.ApiDao.PubStatus;

import tool.ToastUtil;

public class MobileActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.edt_input)
    EditText edtInput;
    @Bind(R.id.btn_click)
    Button btnClick;
    @Bind(R.id.edt_input_code)
    EditText edtInputCode;
    @Bind(R.id.btn_code)
    Button btnCode;
    private EditUserInfo editUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        // Must run after setContentView, because binding searches the layout just set, and before
        // initTopView, which uses pubTitle and pubLeft.
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {
        editUserInfo = new EditUserInfo();
    }

    private void initTopView() {
        // pubLeft is drawn with the bundled icon font at 18sp, and tapping it closes the screen.
        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("手机号码");
        pubLeft.setTypeface(font);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_click, R.id.btn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_click:
                // Both values are trimmed but not checked here, so empty strings go on to
                // EditPhone unchanged.
                final String phone = edtInput.getText().toString().trim();

                final String mobilecode = edtInputCode.getEditableText().toString().trim();

                editUserInfo.EditPhone(phone, mobilecode, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {

                        int errorCode = statu.getErrcode();
                        // Errcode 0 means success. A login screen is started, and the static main
                        // references of UserInfoActivity and MainFragmentActivity are finished
                        // along with this one, so both must already be set. On any other code only
                        // the number field is cleared and the code is kept.
                        if (errorCode == 0) {
                            Intent mIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(mIntent);
                            UserInfoActivity.main.finish();
                            MainFragmentActivity.main.finish();
                            finish();
                        } else {
                            edtInput.setText("");
                        }
                        // The server's message is shown whichever branch ran.
                        ToastUtil.show(MobileActivity.this, statu.getMessage());

                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(MobileActivity.this, "网络异常，请重试");
                    }
                });
                break;

            case R.id.btn_code:
                final String mobile = edtInput.getEditableText().toString().trim();
                // The number is not checked here; the trimmed text, this activity and btnCode are
                // handed to GetMobileCode's constructor, and the rest is left to it.
                new GetMobileCode(MobileActivity.this, mobile, btnCode);
                break;
        }
    }
}
