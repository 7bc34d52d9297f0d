/*
 * Registration screen with a phone number, an SMS code, the password entered twice and an
 * agreement checkbox. onCreate inflates the layout, binds the views through ButterKnife and sets
 * the header. Every click lands in onClick, which reads and trims the inputs and then acts on the
 * view's id. It goes back, requests a code with GetMobileCode, submits with AddUserReg including
 * the checkbox state, or opens the agreement URL through WebCoreAction.
 */
package com.quavifen.xiangui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.operation.AddUserReg;
import com.quavifen.xiangui.operation.GetMobileCode;

import config.Urls;

import open.tbs.WebCoreAction;

public class RegActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.edt_user)
    EditText edtUser;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.edt_pwd2)
    EditText edtPwd2;
    @Bind(R.id.btn_click)
    Button btnClick;
    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Binding must follow setContentView and come before initTopView, which uses pubTitle and
        // pubLeft.
        ButterKnife.bind(this);
        initTopView();
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("注册");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    /**
     * Rebuilt on every call, so each resource lookup starts from default configuration values
     * instead of the device settings.
     */
    @Override
    public Resources getResources() {
        // 强制使用默认配置，不受系统字体缩放影响
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @OnClick({R.id.btn_click, R.id.pub_left, R.id.btn_code, R.id.tv_protocol})
    public void onClick(View view) {
        // Inputs are read before the switch for every case; the back and protocol cases ignore
        // them.
        String username = edtUser.getEditableText().toString().trim();//手机
        String password = edtPwd.getEditableText().toString().trim();//密码
        String repassword = edtPwd2.getEditableText().toString().trim();//重复密码
        String yzcode = edtCode.getEditableText().toString().trim();
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            // The checkbox state is passed as a boolean, so submission is not blocked here when it
            // is unchecked; AddUserReg receives the state and decides.
            case R.id.btn_click:
                //提交注册信息
                new AddUserReg(this, username, password, repassword, yzcode, cbAgree.isChecked(), btnClick);
                break;
            case R.id.btn_code:
                //发送手机验证码
                String sMobile = username;
                new GetMobileCode(this, sMobile,btnCode);
                break;
            case R.id.tv_protocol:
                // The agreement address comes from Urls.regagreement and is opened by
                // WebCoreAction with this activity as context.
                String Url = Urls.regagreement;
                new WebCoreAction(this, Url);
                break;
        }

    }
}
