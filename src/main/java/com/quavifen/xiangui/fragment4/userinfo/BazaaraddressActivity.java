/*
 * Edits the market or company address. The user types an address and it is sent through
 * EditUserInfo.editBazaaraddress. On a zero error code the activity returns the trimmed text to
 * its caller under the extra "myaddress" and closes. A nonzero code clears the field and keeps the
 * screen open, and the server message is toasted in both cases. The left title-bar text closes the
 * screen without setting a result.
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

public class BazaaraddressActivity extends AppCompatActivity {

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

    private EditUserInfo editUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaaraddress);
        // Fields are null until this bind, so initTopView has to come after it.
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {
        // Created once per activity and reused for every confirm click.
        editUserInfo = new EditUserInfo();
    }

    private void initTopView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("企业或市场地址");
        pubLeft.setTypeface(typeface);
        pubLeft.setTextSize(18);
    }
    @OnClick({R.id.btn_click, R.id.pub_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_click://确认
                final String myAddress = edtInput.getText().toString().trim();
                // No check is made here, so the trimmed text is sent even when it is an empty
                // string.
                editUserInfo.editBazaaraddress(myAddress, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        int errorCode = statu.getErrcode();
                        if(errorCode==0){
                            Intent i = new Intent();
                            i.putExtra("myaddress",myAddress);
                            // Result code 0 equals RESULT_CANCELED, so a caller must read the
                            // "myaddress" extra rather than test for RESULT_OK.
                            setResult(0, i);
                            finish();
                        }else{
                            edtInput.setText("");
                        }
                        ToastUtil.show(BazaaraddressActivity.this,statu.getMessage());
                    }
                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(BazaaraddressActivity.this, "保存失败，请重试");
                    }
                });
                break;
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
