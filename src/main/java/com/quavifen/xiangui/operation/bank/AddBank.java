/*
 * Submits a bank card number, phone number and verification code for the logged-in user to the
 * card-check endpoint, with the user key read from MainFragmentActivity's shared data. On errcode
 * 0 it marks the shared user data as having a bank card, opens the bank list and closes the
 * calling screen. Otherwise it toasts the server's message, and a transport failure toasts a
 * generic error.
 */
package com.quavifen.xiangui.operation.bank;

import android.content.Intent;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.fragment4.BankAddCodeActivity;
import com.quavifen.xiangui.fragment4.BankListActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.PubStatus;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class AddBank {

    BankAddCodeActivity mActivity ;

    public AddBank(BankAddCodeActivity activity, String mBankNUmber, String mMobile, String mCode) {
        this.mActivity = activity ;

        OkGo.<String>post(Urls.Action("api_checkbank")).tag(this)
                .params("act","bankfactor")
                .params("userkey",MainFragmentActivity.data.getData().getUserkey())
                .params("bankcard",mBankNUmber)
                .params("mobile",mMobile)
                .params("yzcode",mCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        PubStatus bean = new Gson().fromJson(s,PubStatus.class);
                        if(bean.getErrcode()==0){
                            // The flag is set before the screen switch, so the shared data already
                            // shows a card once the list screen opens.
                            MainFragmentActivity.data.getData().setBanknum(1);//设置已添加
                            mActivity.startActivity(new Intent(mActivity, BankListActivity.class));
                            mActivity.finish();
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
