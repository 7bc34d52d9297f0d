/*
 * Validates an edited service request and posts it with act=edit to the demand endpoint, sending
 * new image files and the flattened OldPic list. All the work happens in the constructor. The
 * checks run for title, content, class, address and price in that order, and the first empty one
 * shows a toast and sends nothing. The dialog is shown and the button disabled during the request,
 * and both callbacks dismiss the dialog. A zero errcode closes the activity, while other outcomes
 * re-enable the button.
 */
package com.quavifen.xiangui.operation.add;

import android.app.Activity;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class EditNeedService {
  Activity mActivity;
  SweetAlertDialog mDialog;

  /**
   * 执行需求服务接口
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
  public EditNeedService(Activity activity, Button btnAddTemp, String userkey, String title,
      String content, List<File> path_images, String price, String classid, String addressid,
      int isshow, int typeid, SweetAlertDialog pDialog, int id, List<String> OldPic) {
    mActivity = activity;
    mDialog = pDialog;
    // Flattens the list's toString form, for example [x.png, y.png] becomes x.png,y.png; OldPic
    // must be non-null.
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
      // btnAddTemp is never reassigned, so the anonymous callbacks below can capture and re-enable
      // it.
      btnAddTemp.setEnabled(false);
      OkGo.post(Urls.Action("api_demand")).tag(this)
          .params("act", "edit")
          .params("userkey", userkey)
          .params("typeid", typeid)
          .params("title", title)
          .params("content", content)
          .params("price", price)
          .params("classid", classid)
          .params("putmode", "")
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
              // Any non-zero errcode keeps the screen open so the user can correct the input and
              // resubmit.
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
