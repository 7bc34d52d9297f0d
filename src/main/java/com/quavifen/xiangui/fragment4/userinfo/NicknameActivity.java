/*
 * Edits the user's nickname. The text in edtInput is sent through EditUserInfo.EditNick; on
 * success the new name goes back to the caller and the screen closes. Views come from ButterKnife
 * in onCreate, and onClick dispatches both the back control and the save button by view id.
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

public class NicknameActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_nickname);
        // Binding needs the layout from setContentView and must come before initTopView, which
        // writes to pubTitle and pubLeft.
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {
        editUserInfo = new EditUserInfo();
    }

    private void initTopView() {
        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("昵称");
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
                // The name is only trimmed, so an empty one still goes to EditNick. It is final so
                // the callback can put it in the result.
                final String nick = edtInput.getText().toString().trim();
                editUserInfo.EditNick(nick, new EditUserInfo.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        int errorCode = statu.getErrcode();
                        // On errcode 0 the caller gets result code 0 with the name under "nick".
                        // Pressing back also yields code 0, the value of RESULT_CANCELED, but with
                        // no data, so the caller can tell the two apart by the intent. On any
                        // other code the field is cleared.
                        if (errorCode == 0) {
                            Intent data = new Intent();
                            data.putExtra("nick", nick);
                            setResult(0, data);
                            finish();
                        } else {
                            edtInput.setText("");
                        }
                        // The server's message is shown on both branches.
                        ToastUtil.show(NicknameActivity.this, statu.getMessage());

                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(NicknameActivity.this, "网络错误，请稍后重试");
                    }
                });
                break;
        }
    }
}
