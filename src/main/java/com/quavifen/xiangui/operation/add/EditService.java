/*
 * Validates an edited service listing and posts it with act=edit to the service endpoint,
 * including new image files and the comma-joined OldPic entries. All the work happens in the
 * constructor. Title, content, class, address and price are checked in order, and the first empty
 * one shows a toast without sending a request. The dialog is shown and the button disabled while
 * the request runs. A zero errcode finishes the activity, while a network error or any other code
 * re-enables the button.
 */
package com.quavifen.xiangui.operation.add;

import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.add.AddServiceActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.PubStatus;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

/**
 * <li>类描述：编辑接口
 */
public class EditService {
  AddServiceActivity mActivity;
  SweetAlertDialog mDialog;

  /**
   * 执行编辑服务接口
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
  public EditService(AddServiceActivity activity, final Button btnAddTemp, String userkey, String title,
      String content, List<File> path_images, String price, String classid, String addressid,
      int isshow, SweetAlertDialog pDialog, int id, List<String> OldPic) {
    mActivity = activity;
    mDialog = pDialog;
    // Turns [a.jpg, b.jpg] into a.jpg,b.jpg by stripping the brackets and spaces; an empty list
    // yields an empty string.
    String sOldPic = OldPic.toString().replace("[", "").replace("]", "").replace(" ", "");
    Logger.d("sOldpic:" + sOldPic);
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
      // The button is re-enabled only on failure, because success finishes the activity.
      btnAddTemp.setEnabled(false);
      OkGo.post(Urls.Action("api_service")).tag(this)
          .params("act", "edit")
          .params("userkey", userkey)
          .params("title", title)
          .params("content", content)
          .params("price", price)
          .params("classid", classid)
          .params("addressid", addressid)
          .params("isshow", isshow)
          .params("id", id)
          .params("oldpic", sOldPic)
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
              PubStatus data = new Gson().fromJson(s, PubStatus.class);
              // Only errcode 0 counts as success; the returned message is shown afterwards either
              // way.
              if (data.getErrcode() == 0) {
                mActivity.finish();
              } else {
                btnAddTemp.setEnabled(true);
              }
              ToastUtil.show(mActivity, data.getMessage());
            }
          });
    }
  }
}
