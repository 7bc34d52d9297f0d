/*
 * Saves a personal signature. The trimmed text of edtInput goes to EditUserInfo.editSign, and the
 * screen closes once the server reports success. onCreate binds the views with ButterKnife, sets
 * the title, then creates the EditUserInfo that onClick relies on.
 */
package com.quavifen.xiangui.fragment4.userinfo;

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

public class SignatureActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_signature);
        // Binding reads the layout set just above and must come before initTopView, which touches
        // pubTitle and pubLeft.
        ButterKnife.bind(this);
        initTopView();
        editUserInfo = new EditUserInfo();
    }

    private void initTopView() {
        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("个人签名");
        pubLeft.setTypeface(font);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_click:
                // The text is only trimmed; an empty signature is still sent.
                final String myName = edtInput.getText().toString().trim();

                // editSign takes the listener first and the text second, unlike EditNick. No
                // result is set, so the caller gets nothing back when this screen closes.
                editUserInfo.editSign(new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        int errorCode = statu.getErrcode();
                        // Only errcode 0 closes the screen; otherwise the text stays so the user
                        // can try again.
                        if (errorCode == 0) {
                            finish();
                        }
                        // The server message is shown whether or not the save succeeded.
                        ToastUtil.show(getApplicationContext(), statu.getMessage());
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(getApplicationContext(), "保存失败，请检查网络");
                    }

                }, myName);

                break;
        }
    }
}
