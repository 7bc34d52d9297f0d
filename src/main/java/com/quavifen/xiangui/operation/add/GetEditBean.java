/*
 * Fetches an existing service, goods or demand record with act=show so that an edit form can be
 * filled. Each call parses the JSON into the matching type and hands both the raw text and the
 * parsed object to an OkGoFinishListener. The user key is read from MainFragmentActivity.data when
 * an instance is created, so that data must already be loaded at that point.
 */
package com.quavifen.xiangui.operation.add;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.Urls;

import dao.ApiDao.ApiDemandShow;
import dao.ApiDao.ApiGoodsShow;
import dao.ApiDao.ApiServiceShow;

import okhttp3.Call;
import okhttp3.Response;

public class GetEditBean {
  /**
   * These initializers run at construction, so MainFragmentActivity.data and its getData() result
   * must be non-null by then.
   */
  private String UserKey = MainFragmentActivity.data.getData().getUserkey();
  private String UserName = MainFragmentActivity.data.getData().getUsername();
  private int UserId = MainFragmentActivity.data.getData().getId();
  /**
   * This field is shared by all three methods; a later call replaces it, so a still-pending
   * earlier request reports to the newest listener.
   */
  private OkGoFinishListener mListener;

  /**
   * 获取服务编辑信息
   *
   * @param listener 监听事件
   */
  public void ApiServiceShow(OkGoFinishListener listener, int id) {
    mListener = listener;
    OkGo.post(Urls.Action("api_service")).tag(this)
        .params("act", "show")
        .params("userkey", UserKey)
        .params("id", id)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            ApiServiceShow data = new Gson().fromJson(s, ApiServiceShow.class);
            // The parsed object is passed as Object, so the receiver must cast it to
            // ApiServiceShow; a null listener just drops the result.
            if (mListener != null) mListener.onSuccess(s, data);
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            // The library's default error handling runs first, then the failure is forwarded
            // unchanged.
            super.onError(call, response, e);
            if (mListener != null) mListener.onError(call, response, e);
          }
        });
  }

  /**
   * 获取物品编辑信息
   *
   * @param listener 监听事件
   */
  public void ApiGoodsShow(OkGoFinishListener listener, int id) {
    mListener = listener;
    OkGo.post(Urls.Action("api_goods")).tag(this)
        .params("act", "show")
        .params("userkey", UserKey)
        .params("id", id)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            // The receiver must cast the Object argument to ApiGoodsShow.
            ApiGoodsShow data = new Gson().fromJson(s, ApiGoodsShow.class);
            if (mListener != null) mListener.onSuccess(s, data);
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            if (mListener != null) mListener.onError(call, response, e);
          }
        });
  }

  /**
   * 获取需求编辑信息
   *
   * @param listener 监听事件
   */
  public void ApiDemandShow(OkGoFinishListener listener, int id) {
    mListener = listener;
    OkGo.post(Urls.Action("api_demand")).tag(this)
        .params("act", "show")
        .params("userkey", UserKey)
        .params("id", id)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            // The receiver must cast the Object argument to ApiDemandShow.
            ApiDemandShow data = new Gson().fromJson(s, ApiDemandShow.class);
            if (mListener != null) mListener.onSuccess(s, data);
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            if (mListener != null) mListener.onError(call, response, e);
          }
        });
  }

  /**
   * Gives callers the raw JSON string, the typed result as Object, or the failed call with its
   * response and exception.
   */
  public interface OkGoFinishListener {
    void onSuccess(String s, Object response);

    void onError(Call call, Response response, Exception e);
  }
}
