/*
 * Registration screen with the same title bar and inputs as password recovery, plus an agreement
 * checkbox and a protocol link. onCreate binds the views and sets up the title bar. onClick reads
 * and trims the user, password, repeat and code inputs, then acts on the clicked id. It either
 * closes the screen, requests a code through GetMobileCode, submits through AddUserReg with the
 * checkbox state, or opens Urls.regagreement with WebCoreAction.
 */
package com.quavifen.xiangui.user;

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

import com.quavifen.xiangui.R;

import config.Urls;

import open.tbs.WebCoreAction;

import operation.AddUserReg;
import operation.GetMobileCode;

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
        ButterKnife.bind(this);
        initTopView();
    }

    private void initTopView() {
        // The font is loaded from assets on every onCreate and supplies the back icon glyph for
        // pubLeft, whose text is set to 18sp.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("注册");
        pubLeft.setTypeface(typeface);
        pubLeft.setTextSize(18f);
    }

    // Keep the default configuration (e.g. font scale) regardless of system settings
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // This runs on each getResources call, so every resource lookup resets the shared
        // configuration to defaults before returning it.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @OnClick({R.id.btn_click, R.id.btn_code, R.id.pub_left, R.id.tv_protocol})
    public void onClick(View view) {
        String username = edtUser.getEditableText().toString().trim();
        String password = edtPwd.getEditableText().toString().trim();
        String repeat = edtPwd2.getEditableText().toString().trim();
        String code = edtCode.getEditableText().toString().trim();
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_code:
                new GetMobileCode(this,username,btnCode);
                break;
            case R.id.btn_click:
                // The checkbox state is read at the moment of the click and passed along with the
                // trimmed inputs and the submit button.
                new AddUserReg(this,username,password,repeat,code,cbAgree.isChecked(),btnClick);
                break;
            case R.id.tv_protocol:
                new WebCoreAction(this, Urls.regagreement);
                break;
        }

    }

}
