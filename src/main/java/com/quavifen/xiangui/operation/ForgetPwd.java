/*
 * Validates the password-reset form and, if every check passes, posts it to the api_member
 * endpoint with act=resetpwd. When the reply has errcode 0, it opens LoginActivity with the phone
 * number and new password and finishes ForgetActivity. The server's message is toasted for any
 * parsed reply. mUsername and mRepassword keep the form values for use inside the callback.
 */
package com.quavifen.xiangui.operation;

import android.content.Intent;
import android.widget.Button;

import com.quavifen.xiangui.ForgetActivity;
import com.quavifen.xiangui.LoginActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.PubStatus;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/**
 * 类功能：重置密码
 */

public class ForgetPwd {

    ForgetActivity mActivity;
    String mUsername;
    String mRepassword;

    public ForgetPwd(ForgetActivity mActivity, String username, String password, final String repassword, String yzcode, final Button btnClick) {
        this.mActivity=mActivity;
        mUsername = username;
        mRepassword = repassword;
        // The password passes only with 6 to 16 characters: length 6 or 16 passes, length 5 or 17
        // fails.
        Boolean isPwd = password.length() > 5 && password.length() < 17;
        // Only the first failing check is toasted, in this order: phone length 11, code length 6,
        // password length, then the two passwords equal; unlike registration, there is no
        // agreement check.
        if (username.length() != 11)
            ToastUtil.show(mActivity, "手机号码必须为11位数字");
        else if (yzcode.length() != 6)
            ToastUtil.show(mActivity,"验证码必须为6位数字");
        else if (!isPwd)
            ToastUtil.show(mActivity, "密码必须为6-16为的数组字母或符号");
        else if (!password.equals(repassword))
            ToastUtil.show(mActivity,"密码不一致");
        else {
            // The button stays disabled until one of the callbacks below re-enables it, which
            // blocks duplicate reset requests.
            btnClick.setEnabled(false);

            OkGo.post(Urls.Action("api_member")).tag(this)
                    .params("act","resetpwd")
                    .params("username",username)
                    .params("password",password)
                    .params("repassword",repassword)
                    .params("yzcode",yzcode)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The qualified name picks the field rather than the constructor
                            // parameter of the same name; both hold the same activity.
                            ToastUtil.show(ForgetPwd.this.mActivity,"Error:接口或网络异常");
                            btnClick.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            Logger.d(result);
                            PubStatus bean =new Gson().fromJson(result,PubStatus.class);
                            if (bean.getErrcode()==0){
                                Intent mIntent=new Intent(ForgetPwd.this.mActivity, LoginActivity.class);
                                mIntent.putExtra("user",mUsername);
                                // mRepassword equals the submitted password, because the request
                                // is sent only after the two match.
                                mIntent.putExtra("pwd",mRepassword);
                                ForgetPwd.this.mActivity.startActivity(mIntent);
                                ForgetPwd.this.mActivity.finish();
                            }
                            // This toast and the re-enabled button follow every parsed reply, and
                            // on success they come after the login screen has been started.
                            ToastUtil.show(ForgetPwd.this.mActivity, bean.getMessage());
                            btnClick.setEnabled(true);
                        }
                    });
        }
    }
}
