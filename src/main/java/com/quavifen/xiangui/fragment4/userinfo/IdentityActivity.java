/*
 * Submits the user's real name and card number for identity certification through
 * EditUserInfo.certification. The activity sets result code 5 with an empty intent during setup,
 * so the caller gets code 5 and no extras however the screen closes. A zero error code in the
 * reply closes the screen; any other code leaves both inputs as typed. The server message is
 * toasted either way, and a transport error shows a fixed retry message.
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

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.myInfo.EditUserInfo;

import dao.ApiDao.PubStatus;

import tool.ToastUtil;

public class IdentityActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.edt_card)
    EditText edtCard;
    @Bind(R.id.btn_click)
    Button btnClick;

    private EditUserInfo editUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {
        editUserInfo = new EditUserInfo();
    }

    private void initTopView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("身份认证");
        pubLeft.setTypeface(typeface);
        pubLeft.setTextSize(18);
        Intent intent = new Intent();
        // Because it is set before any click, this result holds for every exit, including the
        // title-bar back and the system back key.
        setResult(5, intent);
    }

    @OnClick({R.id.btn_click, R.id.pub_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_click:
                String realname = edtName.getText().toString().trim();
                String realCard = edtCard.getText().toString().trim();
                // Both fields are sent trimmed with no local check, so empty values still reach
                // the request.
                editUserInfo.certification(realname, realCard, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        int errorCode = statu.getErrcode();
                        // Only success closes the screen. The toast below still runs after finish,
                        // because finish does not stop the method.
                        if(errorCode==0){
                            finish();
                        }
                        ToastUtil.show(IdentityActivity.this,statu.getMessage());

                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(IdentityActivity.this, "认证失败，请重试");
                    }
                });
                break;
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
