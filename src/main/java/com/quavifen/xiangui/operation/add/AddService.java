/*
 * Validates the fields of a new service listing and, when all are filled, posts them with the
 * chosen image files as a multipart request to the service endpoint with act=add. All the work
 * happens in the constructor. The checks run in a fixed order and only the first failing one shows
 * its toast, in which case no request is sent. While the request is in flight the progress dialog
 * is shown and the publish button is disabled. Either callback dismisses the dialog; on success
 * the activity is finished, first posting share details on the event bus when isshow is 1.
 */
package com.quavifen.xiangui.operation.add;

import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.add.AddServiceActivity;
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

public class AddService {

  AddServiceActivity mActivity;
  SweetAlertDialog mDialog;
  /**
   * Kept in a field so the asynchronous success callback can decide whether to broadcast the share
   * details; only the value 1 triggers the broadcast.
   */
  int mIsshow;

  /**
   * 执行发布服务接口
   *
   * @param btnAddTemp 发布按钮
   * @param userkey 用户key
   * @param title 发布标题
   * @param content 发布内容
   * @param path_images 图片
   * @param price 价格
   * @param classid 分类ID
   * @param addressid 所在地区ID
   * @param pDialog 进度条窗口
   */
  public AddService(AddServiceActivity activity, final Button btnAddTemp, String userkey, String title,
      String content, List<File> path_images, String price, String classid, String addressid,
      int isshow, SweetAlertDialog pDialog) {
    mActivity = activity;
    mDialog = pDialog;
    mIsshow = isshow;
    // length() is called directly, so every text argument must be non-null; an empty string stops
    // the chain at its check with a toast and no request.
    if (title.length() == 0) {
      ToastUtil.show(mActivity, "标题不能为空");
    } else if (content.length() == 0) {
      ToastUtil.show(mActivity, "内容不能为空");
    } else if (content.length() == 0) {
      ToastUtil.show(mActivity, "内容不能为空");
    } else if (classid.length() == 0) {
      ToastUtil.show(mActivity, "请选择服务类别");
    } else if (addressid.length() == 0) {
      ToastUtil.show(mActivity, "请选择宝贝所在地");
    } else if (price.length() == 0) {
      ToastUtil.show(mActivity, "服务费用不能为空");
    } else {
      mDialog.show();
      // Disabling the button before sending blocks a second submission until an error or a
      // rejected result re-enables it.
      btnAddTemp.setEnabled(false);
      OkGo.post(Urls.Action("api_service")).tag(this)
          .params("act", "add")
          .params("userkey", userkey)
          .params("title", title)
          .params("content", content)
          .params("price", price)
          .params("classid", classid)
          .params("addressid", addressid)
          .params("isshow", isshow)
          .addFileParams("pics[]", path_images)
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
              ToastUtil.show(mActivity, "Error:接口或网络异常");
              mDialog.dismiss();
              btnAddTemp.setEnabled(true);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
              Logger.d(s);
              mDialog.dismiss();
              // The body is parsed as JSON; errcode 0 means the post was accepted and fxdata then
              // holds the title and detail used for sharing.
              PubStatusAdd data = new Gson().fromJson(s, PubStatusAdd.class);
              if (data.getErrcode() == 0) {
                String mShareText = StaticPubParameter.Share_Info + data.getFxdata().getTitle();
                String mDetail = data.getFxdata().getDetail();
                if (mIsshow == 1) {
                  MessageEventAdd messageEvent = new MessageEventAdd();
                  messageEvent.setmDetail(mDetail);
                  messageEvent.setmShareText(mShareText);
                  // Posted before finish() so any subscriber for MessageEventAdd receives the
                  // share text (the fixed share prefix followed by the returned title) and the
                  // detail.
                  EventBus.getDefault().post(messageEvent);
                  mActivity.finish();
                } else {
                  mActivity.finish();
                }
              } else {
                btnAddTemp.setEnabled(true);
              }
              // The server message is shown whether the post was accepted or rejected.
              ToastUtil.show(mActivity, data.getMessage());
            }
          });
    }
  }
}
