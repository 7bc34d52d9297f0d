/*
 * Login screen that also starts the location service and may log in on its own. onCreate binds the
 * views, builds a loading dialog for the login call and starts the service. It then fills the
 * fields, first from the launching intent and then from saved credentials; when both saved values
 * are present it logs in at once. Login, registration and forgot-password clicks arrive through
 * onClick, and every login attempt, automatic or manual, goes through initLogin and LoginDo with
 * the button and dialog.
 */
package com.quavifen.xiangui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.operation.LoginDo;
import com.orhanobut.logger.Logger;

import config.Service.GetAmapLocationService;

import tool.PUB;

public class LoginActivity extends AppCompatActivity {

    @Bind(R.id.edt_user)
    EditText edtUser;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.btn_click)
    Button btnClick;

    @Bind(R.id.tv_reg)
    TextView tvReg;
    @Bind(R.id.tv_forget)
    TextView tvForget;

    /**
     * Loading dialog built once in onCreate and handed to LoginDo on every login attempt.
     */
    private Dialog selectorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Inflated with no parent, and the spinner layout becomes the dialog's whole content.
        View loadingView = getLayoutInflater().inflate(R.layout.loading_spinkit, null);
        selectorDialog = new Dialog(this, R.style.CustomDialog);
        selectorDialog.setContentView(loadingView);

        //启动定位服务
        initAmapSevice();

        // initView runs before initAutoLogin, so saved credentials override values from the
        // intent. Any exception from either method is only logged, which leaves the screen open
        // with whatever fields were already filled.
        try {
            initView();
            initAutoLogin();
        } catch (Exception ex) {
            Logger.d(ex.toString());
        }
    }

    @Override
    public Resources getResources() {
        // 强制使用默认配置，不受系统字体缩放影响
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    //启动高德定位服务
    private void initAmapSevice() {
        Intent startIntent = new Intent(this, GetAmapLocationService.class);
        startService(startIntent);
    }

    //自动登录
    private void initAutoLogin() {
        // Both values come from PUB in "#read" mode. A non-empty value replaces the field text,
        // while an empty one leaves the intent value in place. Example: a saved user with no saved
        // password fills the user field but does not log in.
        String sp_username = PUB.SharedPreferences(getApplicationContext(), "username", "#read");
        String sp_password = PUB.SharedPreferences(getApplicationContext(), "password", "#read");
        if (sp_username.length() > 0) edtUser.setText(sp_username);
        if (sp_password.length() > 0) edtPwd.setText(sp_password);
        if (sp_username.length() > 0 && sp_password.length() > 0) {
            initLogin();
        }
    }

    private void initView() {
        // Writes firstIn = false to the "data" preferences with a synchronous commit each time
        // this screen is created.
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean("firstIn", false);
        et.commit();
        // A missing extra yields null, and setText(null) shows an empty field.
        String mUser = getIntent().getStringExtra("user");
        String mPwd = getIntent().getStringExtra("pwd");
        edtUser.setText(mUser);
        edtPwd.setText(mPwd);
    }


    @OnClick({R.id.btn_click, R.id.tv_reg, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_click:
                initLogin();
                break;
            case R.id.tv_reg://注册
                startActivity(new Intent(LoginActivity.this, RegActivity.class));
                break;
            case R.id.tv_forget://忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
                break;
        }
    }

    private void initLogin() {
        // Fields are read untrimmed here, unlike on the register and forgot-password screens.
        String USER_NAME = edtUser.getEditableText().toString();
        String USER_PWD = edtPwd.getEditableText().toString();
        //登录
        new LoginDo(this, USER_NAME, USER_PWD, btnClick, selectorDialog);
    }

}
