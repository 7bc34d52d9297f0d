/*
 * Binds an Alipay account. The user types it once, then types it again in a confirmation dialog,
 * and only a matching second entry is sent to the server through MyBusiness.bindalipay.
 * ButterKnife fills the view fields in onCreate before initTop and iniView use them, and iniView
 * creates the MyBusiness that the click handler relies on later. A reply with errcode 0 updates
 * the user data held in MainFragmentActivity.data and closes the screen.
 */
package com.quavifen.xiangui.fragment4;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.myInfo.MyBusiness;

import dao.ApiDao.PubStatus;

import tool.ToastUtil;

public class BindalipayActivity extends AppCompatActivity {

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

    /**
     * Created in iniView; the bind request in onClick needs it, so onCreate must have finished
     * before the button is used.
     */
    private  MyBusiness myBusiness;
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaarname);
        // Must run before initTop and iniView, which read pubTitle, pubLeft and edtInput; those
        // fields stay null until it runs.
        ButterKnife.bind(this);
        initTop();
        iniView();
    }

    private void iniView() {
        myBusiness=new MyBusiness();
        edtInput.setHint("请输入你的支付宝账号");
    }

    private void initTop() {
        // The icon font is loaded from assets on each create and applied to pubLeft at text size
        // 18.
        Typeface iconfont = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("支付宝绑定");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }



    /**
     * One handler serves both clickable views, told apart by view id; the ViewBinder sends clicks
     * on pub_left and btn_click here.
     */
    @OnClick({R.id.btn_click, R.id.pub_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.btn_click:
                // Trimmed, so input made only of spaces counts as empty and shows the toast
                // instead of the dialog.
                final String account=edtInput.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.show(this,"账号不能为空");
                } else {
                    // The dialog's input field asks for the account a second time, and its
                    // callback compares that entry with account; the empty onPositive callback
                    // adds no work of its own.
                    new MaterialDialog.Builder(this)
                            .title("请再次确认")
                            .content("为保证您的资金安全，我们只允许您使用一个支付宝帐号，您支付货款及提现使用的支付宝帐号必须为同一个，并在第一次录入后不得修改。请您再次确认。")
                            .input("请再次输入支付宝账号", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                    if (!account.equals(input.toString())){
                                        ToastUtil.show(BindalipayActivity.this,"两次账号不一样");
                                    }else {
                                        // The second entry is sent as typed; it equals account
                                        // here because the check above passed.
                                        myBusiness.bindalipay(input.toString(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                                            @Override
                                            public void onSuccess(PubStatus statu) {
                                                int errorcode=statu.getErrcode();
                                                // errcode 0 means bound. The cached user data gets
                                                // bindflag 1 and the account, and the screen closes.
                                                // The server message is shown for every reply.
                                                if (errorcode == 0){
                                                    MainFragmentActivity.data.getData().setBindflag(1);
                                                    MainFragmentActivity.data.getData().setAlipay(input.toString());
                                                    finish();
                                                }
                                                ToastUtil.show(getApplicationContext(),statu.getMessage());
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                // Any failure reported by bindalipay only shows the
                                                // exception text; the cached data is not changed and
                                                // the screen stays open.
                                                ToastUtil.show(getApplicationContext(),e.toString());
                                            }
                                        });
                                    }
                                }
                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).show();
                }
                break;
        }
    }
}
