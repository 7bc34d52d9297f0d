/*
 * Checks a username and password, logs in at the "api_member" endpoint, and on success saves the
 * credentials, signs into the Hyphenate chat client and opens MainFragmentActivity. Each
 * constructor runs the whole flow; the second also shows and dismisses a dialog the caller
 * supplies. Any existing chat session is logged out before the request. The chat account is "xg"
 * plus the server user id, with the user key as its password. If chat login fails, registration
 * runs on a background thread, and login is retried after it succeeds. The parsed bean field is
 * the state the network and chat callbacks share.
 */
package com.quavifen.xiangui.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiMemberLogin;

import okhttp3.Call;
import okhttp3.Response;

import tool.PUB;
import tool.ToastUtil;

public class LoginDo {

    Activity mActivity;
    Button mBtnClick;
    String username;
    String pwd;
    /**
     * Set by the login response. initHuanXinLogin and initHuanXinReg read its id and user key, so
     * they must run only after a successful parse.
     */
    ApiMemberLogin bean;
    Dialog pDialog;

    public LoginDo(Activity mActivity, String username, String pwd) {
        this.mActivity = mActivity;
        this.username = username;
        this.pwd = pwd;

        // The username must be exactly 11 characters, and the password 6 to 16 (lengths 5 and 17
        // are both rejected). A failed check toasts and returns, so no request is sent, but the
        // object still exists.
        if (username.length() != 11) {
            ToastUtil.show(mActivity, "用户名不正确");
            return;
        }
        if (pwd.length() <= 5 || pwd.length() >= 17) {
            ToastUtil.show(mActivity, "密码不正确");
            return;
        }
        // Ends any earlier chat session first. The logout is asynchronous and its result is only
        // logged, so the request does not wait for it.
        Loginout();
        OkGo.<String>post(Urls.Action("api_member"))
                .tag(this)
                .params("act", "login")
                .params("username", username)
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            bean = new Gson().fromJson(s, ApiMemberLogin.class);
                            // Errcode 0 is success; any other code shows the server's message and
                            // stays on the current screen.
                            if (bean.getErrcode() == 0) {
                                DoRemember(LoginDo.this.username, LoginDo.this.pwd);
                                // Chat login is asynchronous, so the switch to
                                // MainFragmentActivity below does not wait for it.
                                initHuanXinLogin();
                                Intent it = new Intent(mActivity, MainFragmentActivity.class);
                                Bundle mBundle = new Bundle();
                                // The main activity receives ActionCode 1 and the serialized bean
                                // under "login". finish() then removes the login screen from the
                                // back stack.
                                mBundle.putInt("ActionCode", 1);
                                mBundle.putSerializable("login", bean);
                                it.putExtras(mBundle);
                                mActivity.startActivity(it);
                                mActivity.finish();
                            } else {
                                ToastUtil.show(mActivity, bean.getMessage());
                            }
                        } catch (Exception ex) {
                            // This catches, for example, a JSON syntax error from Gson, or a null
                            // bean when the body is empty, and shows it as a toast.
                            ToastUtil.show(mActivity, ex.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(mActivity, "Error:接口或网络异常");
                    }
                });
    }


    /**
     * Same flow as the first constructor, with the given dialog shown once validation passes and
     * dismissed on every outcome. btnClick is only stored.
     */
    public LoginDo(Activity mActivity, String username, String pwd, Button btnClick, Dialog pDialog) {
        this.mActivity = mActivity;
        this.username = username;
        this.pwd = pwd;
        this.mBtnClick = btnClick;
        this.pDialog = pDialog;

        if (username.length() != 11) {
            ToastUtil.show(mActivity, "用户名不正确");
            return;
        }
        if (pwd.length() <= 5 || pwd.length() >= 17) {
            ToastUtil.show(mActivity, "密码不正确");
            return;
        }
        // The dialog is shown only after validation, so input that fails the checks never leaves
        // it visible.
        if (pDialog != null) {
            pDialog.show();
        }
        Loginout();
        OkGo.<String>post(Urls.Action("api_member"))
                .tag(this)
                .params("act", "login")
                .params("username", username)
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                        ToastUtil.show(mActivity, "Error:接口或网络异常");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            bean = new Gson().fromJson(s, ApiMemberLogin.class);
                            if (bean.getErrcode() == 0) {
                                // These are the captured constructor parameters, which hold the
                                // same values as the fields.
                                DoRemember(username, pwd);
                                initHuanXinLogin();
                                if (pDialog != null) {
                                    pDialog.dismiss();
                                }
                                Intent it = new Intent(mActivity, MainFragmentActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("ActionCode", 1);
                                mBundle.putSerializable("login", bean);
                                it.putExtras(mBundle);
                                mActivity.startActivity(it);
                                mActivity.finish();
                            } else {
                                ToastUtil.show(mActivity, bean.getMessage());
                                if (pDialog != null) {
                                    pDialog.dismiss();
                                }
                            }
                        } catch (Exception ex) {
                            ToastUtil.show(mActivity, ex.toString());
                            if (pDialog != null) {
                                pDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Passes the submitted credentials to PUB.SharedPreferences under the keys "username" and
     * "password". It is called only after errcode 0.
     */
    private void DoRemember(String username, String pwd) {
        PUB.SharedPreferences(mActivity, "username", username);
        PUB.SharedPreferences(mActivity, "password", pwd);
    }

    /**
     * Logs in with id "xg" + server id (id 42 gives "xg42") and the user key as password. On
     * success it loads groups and conversations from the chat client.
     */
    private void initHuanXinLogin() {
        EMClient.getInstance().login("xg" + bean.getData().getId(), bean.getData().getUserkey(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d("环信>>>登录成功");
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(final int i, final String s) {
                Logger.e("环信>>>登录失败" + i + " , " + s);
                // On any failure, registration starts. When the error code equals 202, the session
                // is also logged out.
                initHuanXinReg();
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                if (i == 202) {
                    Loginout();
                }
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.d("onProgress:i=" + i + "  s=" + s);
            }
        });
    }

    /**
     * createAccount throws HyphenateException, so it runs on a new thread rather than the
     * caller's. On success, login is attempted again; on failure the flow ends with a log line.
     */
    private void initHuanXinReg() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Uses the same "xg"-prefixed id and user key as initHuanXinLogin, so the
                        // retried login matches the new account.
                        EMClient.getInstance().createAccount("xg" + bean.getData().getId(), bean.getData().getUserkey());
                        Logger.i("注册环信账号成功");
                        initHuanXinLogin();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        Logger.i("注册环信账号失败(用户可能已注册)");
                    }
                }
            }).start();
        } catch (Exception ex) {
            Logger.w(ex.toString());
        }
    }

    /**
     * Logs out of the chat client; the outcome is only written to the log, and no caller waits for
     * it.
     */
    private void Loginout() {
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.i("lf", "退出登录成功");
            }

            @Override
            public void onError(int code, String error) {
                Log.i("lf", "退出登录失败" + code + " , " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

}
