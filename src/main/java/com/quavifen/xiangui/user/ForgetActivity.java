/*
 * Password-recovery screen where the user enters a user name, requests a code and submits a new
 * password twice together with that code. After ButterKnife.bind fills the view fields,
 * initTopView sets the title and the back icon's font. onClick then reads the four inputs and
 * dispatches by view id to finish, GetMobileCode or ForgetPwd.
 */
package com.quavifen.xiangui.user;

import android.content.res.Configuration;
import android.content.res.Resources;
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

import com.quavifen.xiangui.R;

import operation.ForgetPwd;
import operation.GetMobileCode;

/**
 * 找回密码
 */
public class ForgetActivity extends AppCompatActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // bind must run after setContentView and before initTopView. initTopView dereferences
        // pubTitle and pubLeft, which stay null until bound.
        ButterKnife.bind(this);
        initTopView();
    }

    // Keep the default configuration (e.g. font scale) regardless of system settings
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private void initTopView() {
        // The back button's glyph comes from this icon font asset; createFromAsset throws if the
        // file cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("忘记密码");
        pubLeft.setTypeface(typeface);
        pubLeft.setTextSize(18f);
    }

    @OnClick({R.id.btn_click, R.id.btn_code, R.id.pub_left})
    public void onClick(View view) {
        // All four fields are read and trimmed on every click, including the back button, so
        // surrounding spaces never reach GetMobileCode or ForgetPwd.
        String username = edtUser.getEditableText().toString().trim();
        String password = edtPwd.getEditableText().toString().trim();
        String repeat = edtPwd2.getEditableText().toString().trim();
        String code = edtCode.getEditableText().toString().trim();
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_code:
                // The new object is not stored anywhere; constructing it is the whole call.
                new GetMobileCode(this,username,btnCode);
                break;
            case R.id.btn_click:
                new ForgetPwd(this,username,password,repeat,code,btnClick);
                break;
        }
    }
}
