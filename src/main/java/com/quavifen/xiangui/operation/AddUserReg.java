/*
 * Validates the registration form and, if every check passes, posts it to the api_member endpoint
 * with act=register. On a reply with errcode 0 it creates a Hyphenate chat account on a background
 * thread and then opens LoginActivity prefilled with the phone number and password. The bean field
 * carries the parsed reply from the network callback into initHuanXinReg, and username and
 * repassword carry the form values there. The submit button is disabled while the request is in
 * flight.
 */
package com.quavifen.xiangui.operation;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.quavifen.xiangui.LoginActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiMemberRegister;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/**
 * 类功能：注册
 */

public class AddUserReg {


    Activity mActivity;
    String username;
    String repassword;
    ApiMemberRegister bean;

    public AddUserReg(final Activity activity, String username,String password, final String repassword,String yzcode, Boolean isChecked, final Button btnClick) {
        mActivity=activity;
        this.username =username;
        this.repassword =repassword;
        // The password passes only with 6 to 16 characters: length 6 or 16 passes, length 5 or 17
        // fails.
        Boolean isPwd = password.length() > 5 && password.length() < 17;
        // Only the first failing check is toasted, in this order: phone length 11, code length 6,
        // agreement ticked, password length, then the two passwords equal.
        if (username.length() != 11)
            ToastUtil.show(mActivity, "手机号码必须为11位数字");
        else if (yzcode.length() != 6)
            ToastUtil.show(mActivity,"验证码必须为6位数字");
        else if (!isChecked)
            ToastUtil.show(mActivity,"请同意协议");
        else if (!isPwd)
            ToastUtil.show(mActivity, "密码必须为6-16为的数组字母或符号");
        else if (!password.equals(repassword))
            ToastUtil.show(mActivity,"密码不一致");
        else {
            // The button stays disabled until onError or onSuccess re-enables it, which blocks
            // repeat submissions.
            btnClick.setEnabled(false);

            OkGo.post(Urls.Action("api_member")).tag(this)
                    .params("act","register")
                    .params("username",username)
                    .params("password",password)
                    .params("repassword",repassword)
                    .params("yzcode",yzcode)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtil.show(mActivity,"Error:接口或网络异常");
                            btnClick.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            // A nonzero errcode skips account creation but still shows the
                            // server's message and re-enables the button.
                            bean =new Gson().fromJson(result,ApiMemberRegister.class);
                            if (bean.getErrcode()==0){
                                initHuanXinReg();
                            }
                            ToastUtil.show(mActivity, bean.getMessage());
                            btnClick.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * The login screen opens whether or not createAccount throws, because the exception is only
     * logged.
     */
    private void initHuanXinReg() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The chat account name is "xg" plus the server's user id, and its password is
                    // the returned userkey; for example, id 42 gives xg42.
                    EMClient.getInstance().createAccount("xg"+ bean.getData().getId(), bean.getData().getUserkey());//同步方法
                    Logger.d("注册环信账号成功");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    Logger.e("注册环信账号失败");
                }
                // repassword equals the password here, because the constructor sends the request
                // only when the two match.
                Intent mIntent=new Intent(mActivity, LoginActivity.class);
                mIntent.putExtra("user", username);
                mIntent.putExtra("pwd", repassword);
                mActivity.startActivity(mIntent);
                mActivity.finish();
            }
        }).start();
    }

}
