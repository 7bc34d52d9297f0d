/*
 * Lets the user change the market or company name. A confirm click sends the trimmed input through
 * EditUserInfo.edtiBazaarname. When the reply's error code is 0, the name goes back to the caller
 * in the "myname" extra and the screen closes; otherwise the input is cleared for another try. The
 * server's message is toasted either way, and transport failures show a fixed retry message.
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

public class BazaarnameActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_bazaarname);
        ButterKnife.bind(this);
        // initTopView sets the title text and icon font on views that exist only after bind.
        initTopView();
        initView();
    }

    private void initView() {
        editUserInfo = new EditUserInfo();
    }

    private void initTopView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("企业或市场名称");
        pubLeft.setTypeface(typeface);
        pubLeft.setTextSize(18);
    }
    @OnClick({R.id.btn_click, R.id.pub_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_click:
                final String myName = edtInput.getText().toString().trim();
                // myName is final so that the anonymous listener can put it into the result after
                // the reply arrives.
                editUserInfo.edtiBazaarname(myName, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        int errorCode = statu.getErrcode();
                        if(errorCode==0){
                            Intent i = new Intent();
                            i.putExtra("myname",myName);
                            // Code 0 is the value of RESULT_CANCELED, so the caller has to rely on
                            // the "myname" extra. Closing via pubLeft returns no data.
                            setResult(0, i);
                            finish();
                        }else{
                            edtInput.setText("");
                        }
                        ToastUtil.show(BazaarnameActivity.this,statu.getMessage());
                    }
                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(BazaarnameActivity.this, "修改失败，请稍后重试");

                    }
                });
                break;
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
