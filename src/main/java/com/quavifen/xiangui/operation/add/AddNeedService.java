/*
 * Checks and submits a service demand post, with photos, to "api_demand", the endpoint
 * AddNeedGoods also uses, with putmode always sent empty. The constructor does everything. An
 * empty title, content, classid or address id stops it with a toast; price is not checked. On
 * success the activity finishes, after posting a MessageEventAdd on the default EventBus when
 * isshow is 1. The button is not kept in a field; the callbacks use the effectively final
 * constructor parameter directly.
 */
package com.quavifen.xiangui.operation.add;

import android.app.Activity;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.StaticPubParameter;
import config.Urls;

import dao.ApiDao.PubStatusAdd;
import dao.MessageEventAdd;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import tool.ToastUtil;

public class AddNeedService {
    /**
     * Stored for the callbacks; mIsshow picks whether the share event is posted.
     */
    Activity mActivity;
    SweetAlertDialog mDialog;
    int mIsshow;

    public AddNeedService(Activity mActivity, Button btnAddTemp, String UserKey, String title, String content, List<File> pics, String price, String classid, String addressid, int isshow, int typeid, SweetAlertDialog mDialog) {
        this.mActivity = mActivity;
        this.mDialog = mDialog;
        this.mIsshow = isshow;
        // Checks run in order and stop at the first empty field, before the dialog shows. price is
        // left unchecked and may be sent empty.
        if (title.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
            return;
        }

        if (content.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
            return;
        }

        if (classid.length() == 0) {
            ToastUtil.show(mActivity, "请选择服务类别");
            return;
        }
        if (addressid.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝所在地");
            return;
        }
        // The dialog and the disabled button last until a callback closes the dialog or re-enables
        // the button.
        mDialog.show();
        btnAddTemp.setEnabled(false);
        // putmode is fixed to an empty string here, unlike AddNeedGoods, which passes the caller's
        // value.
        OkGo.<String>post(Urls.Action("api_demand"))
                .tag(this)
                .params("act", "add", new boolean[0])
                .params("userkey", UserKey, new boolean[0])
                .params("typeid", typeid, new boolean[0])
                .params("title", title, new boolean[0])
                .params("content", content, new boolean[0])
                .params("price", price, new boolean[0])
                .params("classid", classid, new boolean[0])
                .params("putmode", "", new boolean[0])
                .params("addressid", addressid, new boolean[0])
                .params("isshow", isshow, new boolean[0])
                .addFileParams("pics[]", pics)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        mDialog.dismiss();
                        // Parsed with no try/catch, so a malformed body throws inside this
                        // callback.
                        PubStatusAdd bean = new Gson().fromJson(s, PubStatusAdd.class);
                        if (bean.getErrcode() == 0) {
                            // The share text is StaticPubParameter.Share_Info with the returned
                            // title appended.
                            String mShareText = StaticPubParameter.Share_Info + bean.getFxdata().getTitle();
                            String mDetail = bean.getFxdata().getDetail();
                            // With isshow 1 the event is posted before finish(); otherwise the
                            // activity finishes and the button is re-enabled.
                            if (mIsshow == 1) {
                                MessageEventAdd me = new MessageEventAdd();
                                me.setmDetail(mDetail);
                                me.setmShareText(mShareText);
                                EventBus.getDefault().post(me);
                                mActivity.finish();
                            } else {
                                mActivity.finish();
                                btnAddTemp.setEnabled(true);
                            }
                        } else {
                            // A nonzero errcode keeps the screen open and re-enables the button
                            // for another try.
                            btnAddTemp.setEnabled(true);
                        }
                        ToastUtil.show(mActivity, bean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or endpoint failure dismisses the dialog and re-enables the
                        // button so the user can retry.
                        ToastUtil.show(mActivity, "Error:接口或网络异常");
                        mDialog.dismiss();
                        btnAddTemp.setEnabled(true);
                    }
                });
    }
}
