/*
 * Validates an edited purchase request and posts it with act=edit to the demand endpoint, together
 * with new image files and the flattened OldPic list. All the work happens in the constructor.
 * Title, content, class and price are checked in that order, and the first empty one shows a toast
 * and stops. While the request runs, the dialog is shown and the button disabled. Success with
 * errcode 0 closes the activity; a network error or non-zero errcode re-enables the button and
 * leaves the form open.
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

/**
 * <li>类描述：商品-求购：编辑接口
 */
public class EditNeedGoods {
  Button mBtnAddTemp;
  Activity mActivity;
  SweetAlertDialog mDialog;

  /**
   * 执行求购物品接口
   *
   * @param btnAddTemp 发布按钮
   * @param userkey 用户key
   * @param title 发布标题
   * @param content 发布内容
   * @param path_images 图片
   * @param price 价格
   * @param classid 分类ID
   * @param putmode 投放方式
   * @param pDialog 进度条窗口
   * @param addressid 需求可见地区
   */
  public EditNeedGoods(Activity activity, Button btnAddTemp, SweetAlertDialog pDialog,
      String userkey, String title, String content, List<File> path_images, String price,
      String classid, String putmode, int isshow, int typeid, int id, List<String> OldPic,
      String addressid) {
    Logger.d("addressid:" + addressid);
    mActivity = activity;
    mDialog = pDialog;
    mBtnAddTemp = btnAddTemp;
    // Flattens the list's toString form into a comma-separated value, for example [a.jpg, b.jpg]
    // becomes a.jpg,b.jpg, and an empty list becomes an empty string.
    String sOldPic = OldPic.toString().replace("[", "").replace("]", "").replace(" ", "");
    Logger.d("sOldpic:" + sOldPic);
    // addressid and putmode are not validated, so an empty area or mode is passed to the server as
    // is.
    if (title.length() == 0) {
      ToastUtil.show(mActivity, "标题不能为空");
    } else if (content.length() == 0) {
      ToastUtil.show(mActivity, "内容不能为空");
    } else if (classid.length() == 0) {
      ToastUtil.show(mActivity, "请选择物品类别");
    } else if (price.length() == 0) {
      ToastUtil.show(mActivity, "物品金额不能为空");
    } else {
      mDialog.show();
      // The button stays disabled until a callback either re-enables it or the activity finishes.
      mBtnAddTemp.setEnabled(false);
      OkGo.post(Urls.Action("api_demand")).tag(this)
          .params("act", "edit")
          .params("userkey", userkey)
          .params("title", title)
          .params("content", content)
          .params("price", price)
          .params("classid", classid)
          .params("isshow", isshow)
          .params("putmode", putmode)
          .params("addressid", addressid)
          .params("typeid", typeid)
          .params("id", id)
          .params("oldpic", sOldPic)
          .addFileParams("pics[]", path_images)
          .execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
              ToastUtil.show(mActivity, "Error:接口或网络异常");
              mDialog.dismiss();
              mBtnAddTemp.setEnabled(true);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
              Logger.d(s);
              mDialog.dismiss();
              PubStatus data = new Gson().fromJson(s, PubStatus.class);
              // errcode 0 is the only value treated as accepted; the server message is toasted in
              // both cases.
              if (data.getErrcode() == 0) {
                mActivity.finish();
              } else {
                mBtnAddTemp.setEnabled(true);
              }
              ToastUtil.show(mActivity, data.getMessage());
            }
          });
    }
  }
}
