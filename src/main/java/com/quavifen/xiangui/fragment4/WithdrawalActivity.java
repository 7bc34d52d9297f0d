/*
 * Shows the user's balance and takes a withdrawal amount. onCreate binds the views, sets the icon
 * font on the back text and fires one balance request whose reply fills tvInfo later. Clicks on
 * the back text, the submit button and the history text all reach onClick, which switches on the
 * view id to close the screen, check and submit the amount, or open DealListActivity. The balance
 * request reads the userkey from MainFragmentActivity.data, so that object must already hold the
 * logged-in user's data.
 */
package com.quavifen.xiangui.fragment4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.bank.Withdraw;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiBalance;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class WithdrawalActivity extends Activity {

    @Bind(R.id.withdrawal_back_tv)
    TextView withdrawalBackTv;//返回
    @Bind(R.id.withdrawal_edt)
    EditText withdrawalEdt;//提现金额
    @Bind(R.id.withdrawal_submit_btn)
    Button withdrawalSubmitBtn;//提交申请
    @Bind(R.id.tv_history)
    TextView tvHistory;//交易记录
    @Bind(R.id.tv_info)
    TextView tvInfo;//余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Must follow setContentView, because binding looks up views in the inflated layout, and
        // must come before initView and initmoney, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initmoney();
    }
    //获取余额
    private void initmoney() {
        // Posts act=balance with the user's key. On errcode 0 the server's balance string goes
        // into tvInfo unchanged; otherwise its message is toasted. Network or HTTP failures go to
        // onError, which toasts the exception text.
        OkGo.post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "balance")
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())//用户密钥
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        ApiBalance bean = new Gson().fromJson(s, ApiBalance.class);
                        if(bean.getErrcode()==0){
                            String mStr = bean.getBalance();//获取余额
                            tvInfo.setText(mStr);
                        }else {
                            ToastUtil.show(getApplicationContext(),bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(),"Error:接口或网络异常>>>"+e.toString());
                    }
                });
    }

    //初始化标题栏
    private void initView() {
        // The back label is drawn with a glyph from the bundled icon font, and setTextSize(18) is
        // in sp.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"iconfont/iconfont.ttf");
        withdrawalBackTv.setTypeface(typeface);
        withdrawalBackTv.setTextSize(18);
    }

    @OnClick({R.id.withdrawal_back_tv, R.id.withdrawal_submit_btn, R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdrawal_back_tv://返回键
                finish();
                break;
            case R.id.withdrawal_submit_btn://确定提交
                String str = withdrawalEdt.getText().toString().trim();
                //判断是否合法
                if(str.length()>0&&!str.equals(".")){
                    float money = Float.valueOf(str);
                    if(money>0){
                        //提交
                        new Withdraw(this, money);
                    }else {
                        ToastUtil.show(this, "提现的金额必须大于0");
                    }
                }else {
                    ToastUtil.show(this, "提现的金额输入有误");
                }
                break;
            case R.id.tv_history:
                // Opens the transaction list without finishing this activity, so the user can go
                // back to it.
                Intent histroy = new Intent(getApplicationContext(), DealListActivity.class);
                startActivity(histroy);
                break;
        }
    }
}
