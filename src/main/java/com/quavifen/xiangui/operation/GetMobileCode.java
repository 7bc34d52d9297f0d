/*
 * Sends an SMS verification code to a mobile number, all from the constructor: it checks the
 * number's length, starts a countdown on the given button, and POSTs act=send with the number to
 * the api_sms endpoint. The reply is parsed as PubStatus and its message is shown as a toast; a
 * request failure shows a fixed error toast instead.
 */
package com.quavifen.xiangui.operation;

import android.content.Context;
import android.widget.Button;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.PubStatus;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/*
* 获取手机验证码
* */

public class GetMobileCode {
          Context mContext;
          public GetMobileCode(Context context, String  mobile, Button mButton) {
                    mContext = context;
                    // Only the length is checked: any 11-character string passes, digits or not,
                    // and any other length shows a toast and sends nothing. A null mobile throws
                    // here.
                    if (mobile.length()!=11){
                              ToastUtil.show(mContext,"手机号码位数不正确");
                    }else {

                              // The arguments are 60000 ms and 1000 ms, which is 60 one-second
                              // steps. The countdown starts before the request is sent, so it runs
                              // whether or not the send succeeds.
                              GetBtnCodeView mGetBtnCodeView  = new GetBtnCodeView(mButton,60000L,1000L);
                              mGetBtnCodeView.start();
                              PostRequest postRequest = OkGo.<String>post(Urls.Action("api_sms"))
                                        .tag(this)
                                         .params("act","send")
                                         .params("mobile",mobile);
                              postRequest
                                        .execute(new StringCallback() {

                                                  @Override
                                                  public void onError(Call call, Response response, Exception e) {
                                                           ToastUtil.show(mContext,"Error:接口或网络异常");
                                                  }

                                                  @Override
                                                  public void onSuccess(String s, Call call, Response response) {
                                                            Logger.d(s);
                                                            PubStatus  bean   = new Gson().fromJson(s, PubStatus.class);
                                                            // The message is shown for every reply that parses,
                                                            // whatever errcode holds, so the server's own text
                                                            // tells the user the outcome.
                                                            if (bean.getErrcode()==1) {

                                                            }
                                                            ToastUtil.show(mContext,bean.getMessage());

                                                  }

                                        });
                    }
                              }
          }
