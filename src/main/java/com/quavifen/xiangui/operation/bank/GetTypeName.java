/*
 * Looks up a bank card's bank name and card type and writes them into the given TextView. The
 * constructor first shows a placeholder text, then sends a GET to the card-check endpoint with the
 * card number and the user key. On errcode 0 the placeholder is replaced. Otherwise the server's
 * message or a network error is toasted and the placeholder stays.
 */
package com.quavifen.xiangui.operation.bank;

import android.app.Activity;
import android.widget.TextView;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiCheckbank;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class GetTypeName {
    TextView mTextView ;
    Activity mActivity ;
    String mBankNumber ;

    public GetTypeName(Activity activity, String bankNumber, TextView tvBankTypename){
        this.mTextView = tvBankTypename ;
        this.mActivity = activity ;
        mBankNumber = bankNumber ;
        Logger.d("mBankNumber:"+bankNumber);
        mTextView.setText("获取银行卡类型中...");
        OkGo.<String>get(Urls.Action("api_checkbank")).tag(this)
                .params("act","banktype")
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())
                .params("bankcard",mBankNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        ApiCheckbank bean = new Gson().fromJson(s,ApiCheckbank.class);
                        if(bean.getErrcode() ==0){
                            // The label is the bank name and the type joined by one space, so a
                            // bank name X and type Y give "X Y".
                            mTextView.setText(bean.getData().getBankname()+" "+bean.getData().getType());
                        }else {
                            ToastUtil.show(mActivity,bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(mActivity,"Error:接口或网络异常");
                    }
                });
    }

}
