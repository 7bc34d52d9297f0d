/*
 * Checks and submits a new goods listing, with photos, to the "api_goods" endpoint as a multipart
 * post. All the work happens in the constructor. An empty title, content, address id or price
 * stops it with a toast. Otherwise the caller's dialog is shown and the submit button is disabled
 * until a response arrives. On success the activity finishes; when isshow is 1, a MessageEventAdd
 * carrying share text and a detail is first posted on the default EventBus. A failure re-enables
 * the button.
 */
package com.quavifen.xiangui.operation.add;

import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.add.AddGoodsActivity;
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

public class AddGoods {
    /**
     * Kept in fields so the asynchronous callbacks can reach them; mIsshow decides whether the
     * share event is posted.
     */
    AddGoodsActivity mActivity;
    SweetAlertDialog mDialog;
    Button mBtnAddTemp;
    int mIsshow;

    public AddGoods(AddGoodsActivity mActivity, Button btnAddTemp, SweetAlertDialog mDialog, String UserKey, int tid, String title, String content, List<File> pics, String price, String classid, String indclass, String putmode, String condition, String myrole, String addressid, String tagattr, int isshow) {
        this.mActivity = mActivity;
        this.mDialog = mDialog;
        this.mBtnAddTemp = btnAddTemp;
        this.mIsshow = isshow;
        Logger.d("tid:" + tid);

        // Removes every space, so "red, big" becomes "red,big". This runs before validation, so
        // tagattr must not be null.
        String TAttr = tagattr.replace(" ", "");
        // Checks run in order, and the first empty field wins. classid, indclass, putmode,
        // condition and myrole are not checked.
        if (title.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
            return;
        }

        if (content.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
            return;
        }
        if (addressid.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝所在地");
            return;
        }
        if (price.length() == 0) {
            ToastUtil.show(mActivity, "宝贝价格不能为空");
            return;
        }
        // The button stays disabled until a callback re-enables it or the activity finishes, which
        // blocks repeated submits while the request runs.
        mDialog.show();
        btnAddTemp.setEnabled(false);

        // Each new boolean[0] fills OkGo's trailing boolean varargs with no flags. tid goes out
        // twice, as "sectionid" and as "tid".
        OkGo.<String>post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "add", new boolean[0])
                .params("userkey", UserKey, new boolean[0])
                .params("title", title, new boolean[0])
                .params("content", content, new boolean[0])
                .params("price", price, new boolean[0])
                .params("classid", classid, new boolean[0])
                .params("addressid", addressid, new boolean[0])
                .params("isshow", isshow, new boolean[0])
                .params("sectionid", tid, new boolean[0])
                .params("indclass", indclass, new boolean[0])
                .params("putmode", putmode, new boolean[0])
                .params("condition", condition, new boolean[0])
                .params("myrole", myrole, new boolean[0])
                .params("tagattr", TAttr, new boolean[0])
                .params("tid", tid, new boolean[0])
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
                            // With isshow 1 the event is posted before finish(), so subscribers
                            // get the share data; any other value just finishes.
                            if (mIsshow == 1) {
                                MessageEventAdd me = new MessageEventAdd();
                                me.setmDetail(mDetail);
                                me.setmShareText(mShareText);
                                EventBus.getDefault().post(me);
                                mActivity.finish();
                            } else {
                                mActivity.finish();
                            }
                        } else {
                            mBtnAddTemp.setEnabled(true);
                        }
                        // Runs after both branches, so the server message is shown whether or not
                        // the add succeeded.
                        ToastUtil.show(mActivity, bean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On network or endpoint failure, the dialog closes and the button is
                        // re-enabled so the user can retry.
                        ToastUtil.show(mActivity, "Error:接口或网络异常");
                        mDialog.dismiss();
                        mBtnAddTemp.setEnabled(true);
                    }
                });
    }
}
