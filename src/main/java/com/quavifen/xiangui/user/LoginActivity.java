/*
 * Login screen that may sign the user in without a tap. onCreate binds the views, builds a loading
 * dialog from loading_spinkit and starts GetAmapLocationService. It then fills the inputs from
 * intent extras and afterwards from stored credentials, calling initLogin when both stored values
 * are non-empty. initLogin, also reached through the login button, passes the current text, the
 * button and the dialog to LoginDo. The other two links open RegActivity or ForgetActivity.
 */
package com.quavifen.xiangui.user;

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

import com.quavifen.xiangui.R;
import com.orhanobut.logger.Logger;

import config.Service.GetAmapLocationService;

import operation.LoginDo;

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
    private Dialog selectorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The dialog is created once here and handed to LoginDo on each attempt, so it already
        // exists when auto-login can fire.
        View view = getLayoutInflater().inflate(R.layout.loading_spinkit, null);
        selectorDialog = new Dialog(this, R.style.CustomDialog);
        selectorDialog.setContentView(view);
        // This runs before the try block, so the service starts even if filling the fields or
        // auto-login throws.
        initAmapSevice();
        // initView runs first, so stored credentials read by initAutoLogin overwrite the intent
        // extras whenever they are non-empty. Any exception from either call is only logged, and
        // the screen stays open.
        try {
            initView();
            initAutoLogin();
        } catch (Exception ex) {
            Logger.d(ex.toString());
        }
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

    private void initAmapSevice(){
        Intent intent = new Intent(this, GetAmapLocationService.class);
        startService(intent);
    }

    private void initAutoLogin() {
        // A null result throws at length() and lands in onCreate's catch. With a stored user "a"
        // and an empty password, only the user field is filled and no login starts.
        String username = PUB.SharedPreferences(getApplicationContext(), "username", "#read");
        String password = PUB.SharedPreferences(getApplicationContext(), "password", "#read");
        if (username.length() > 0) edtUser.setText(username);
        if (password.length() > 0) edtPwd.setText(password);
        if (username.length() > 0 && password.length() > 0) {
            initLogin();
        }
    }

    private void initView() {
        SharedPreferences sp = getSharedPreferences("data", 0);
        SharedPreferences.Editor editor = sp.edit();
        // firstIn is set to false in the "data" preferences every time this screen is created;
        // commit() writes synchronously.
        editor.putBoolean("firstIn", false);
        editor.commit();
        String username = getIntent().getStringExtra("user");
        String password = getIntent().getStringExtra("pwd");
        edtUser.setText(username);
        edtPwd.setText(password);
    }
    @OnClick({R.id.btn_click, R.id.tv_reg, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_click:
                initLogin();
                break;
            case R.id.tv_reg:
                startActivity(new Intent(this, RegActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    private void initLogin() {
        String username = edtUser.getEditableText().toString();
        String pwd = edtPwd.getEditableText().toString();
        new LoginDo(this,username,pwd,btnClick,selectorDialog);
    }
}
