/*
 * Validates an edited goods listing and posts it with act=edit to the goods endpoint, sending new
 * image files as multipart parts and the OldPic entries as one comma-joined string. All the work
 * happens in the constructor. The first empty field among title, content, address and price shows
 * a toast and stops without a request. During the request the dialog is shown and the button
 * disabled, and both callbacks dismiss the dialog. A zero errcode finishes the activity, while a
 * network error or non-zero errcode re-enables the button so the user can try again.
 */
package com.quavifen.xiangui.operation.add;

import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.add.AddGoodsActivity;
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

public class EditGoods {

  /**
   * Stored in a field so the anonymous callbacks can re-enable it after a failure.
   */
  Button mBtnAddTemp;
  AddGoodsActivity mActivity;
  SweetAlertDialog mDialog;

  /**
   * 执行编辑物品接口
   *
   * @param btnAddTemp 发布按钮
   * @param userkey 用户key
   * @param sectionid 版块ID
   * @param title 发布标题
   * @param content 发布内容
   * @param path_images 图片
   * @param price 价格
   * @param classid 分类ID
   * @param indclass 行业分类
   * @param putmode 投放方式
   * @param condition 宝贝新旧程度
   * @param myrole 我或者工作室的角色
   * @param addressid 所在地区ID
   * @param tagattr 属性标签
   * @param pDialog 进度条窗口
   */
  public EditGoods(AddGoodsActivity activity, Button btnAddTemp, SweetAlertDialog pDialog,
      String userkey, int sectionid, String title, String content, List<File> path_images,
      String price, String classid, String indclass, String putmode, String condition,
      String myrole, String addressid, String tagattr, int isshow, int id, List<String> OldPic) {
    mActivity = activity;
    mDialog = pDialog;
    mBtnAddTemp = btnAddTemp;
    // Flattens the list's toString form into a comma-separated value: [a.jpg, b.jpg] becomes
    // a.jpg,b.jpg. An empty list gives an empty string, spaces inside an entry are removed as
    // well, and OldPic must be non-null.
    String sOldPic = OldPic.toString().replace("[", "").replace("]", "").replace(" ", "");
    Logger.d("sOldpic:" + sOldPic);
    // classid, indclass, putmode, condition, myrole and tagattr are not checked here, so they can
    // be sent empty.
    if (title.length() == 0) {
      ToastUtil.show(mActivity, "标题不能为空");
    } else if (content.length() == 0) {
      ToastUtil.show(mActivity, "内容不能为空");
    } else if (addressid.length() == 0) {
      ToastUtil.show(mActivity, "请选择宝贝所在地");
    } else if (price.length() == 0) {
      ToastUtil.show(mActivity, "物品价格不能为空");
    } else {
      mDialog.show();
      mBtnAddTemp.setEnabled(false);
      OkGo.post(Urls.Action("api_goods")).tag(this)
          .params("act", "edit")
          .params("userkey", userkey)
          .params("title", title)
          .params("content", content)
          .params("price", price)
          .params("classid", classid)
          .params("addressid", addressid)
          .params("isshow", isshow)
          .params("sectionid", sectionid)
          .params("tid", sectionid)
          .params("indclass", indclass)
          .params("putmode", putmode)
          .params("condition", condition)
          .params("myrole", myrole)
          .params("tagattr", tagattr)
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
              // Only errcode 0 closes the screen; any other code leaves the form open with its
              // button usable again.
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
