/*
 * Screen for resetting a password with a phone number, an SMS code and the new password entered
 * twice. onCreate inflates the layout, binds the fields through ButterKnife and then sets the
 * header, which needs the bound views. Clicks on the back text, the code button and the submit
 * button all reach onClick. onClick hands the trimmed input to GetMobileCode or ForgetPwd, along
 * with the button that was pressed.
 */
package com.quavifen.xiangui;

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

import com.quavifen.xiangui.operation.ForgetPwd;
import com.quavifen.xiangui.operation.GetMobileCode;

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
        // setContentView must come before bind, because binding looks up the views in this layout.
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        initTopView();
    }

    /**
     * Runs on every resource lookup, so the default configuration is reapplied each time; the size
     * of 18 set in initTopView is therefore not enlarged by the device font setting.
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

    private void initTopView() {
        // pubLeft is drawn with the icon font loaded from assets, while the title text is set here
        // in code.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("忘记密码");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_click,R.id.btn_code})
    public void onClick(View view) {
        // All four inputs are read and trimmed before the switch, even for the back click, which
        // ignores them; leading and trailing spaces never reach the operations.
        String username = edtUser.getEditableText().toString().trim();//手机
        String password = edtPwd.getEditableText().toString().trim();//密码
        String repassword = edtPwd2.getEditableText().toString().trim();//重复密码
        String yzcode = edtCode.getEditableText().toString().trim();
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_code:
                //发送手机验证码
                String sMobile = username;
                // Sending a code uses only the phone number, and btnCode is handed to
                // GetMobileCode.
                new GetMobileCode(this, sMobile,btnCode);
                break;
            case R.id.btn_click:
                // No checks happen here; empty fields or mismatched passwords go to ForgetPwd as
                // they are.
                new ForgetPwd(this, username,password,repassword,yzcode,btnClick);
                break;
        }
    }

}
