/*
 * Fetches city lists and the goods and service category lists from the server, parses each JSON
 * reply with Gson into its response bean and hands it to the caller's listener. Each public method
 * sends one POST request and returns at once; the result arrives later through an OkGo
 * StringCallback. The endpoint comes from Urls.Action, and the act parameter picks the operation.
 * Requests are tagged with this instance, so they can be cancelled together by tag. A null
 * listener is allowed, and the outcome is then dropped.
 */
package com.quavifen.xiangui.operation.homPage;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.Urls;

import dao.ApiDao.ApiCtiyList;
import dao.ApiDao.TypeList;

import okhttp3.Call;
import okhttp3.Response;

public class SearchInterf {
    /**
     * Read when the object is constructed; if any step of this chain throws, the exception leaves
     * the constructor, whereas EditAddress and EditUserInfo catch it.
     */
    private String userkey = MainFragmentActivity.data.getData().getUserkey();

    /**
     * 查询地址
     *
     * @param parentid 父地址
     * @param listener 地址列表
     */
    public void locationList(int parentid, final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_city"))
                .tag(this)
                .params("act", "list")
                .params("parentid", parentid)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson returns null for an empty body, which is passed on as is; a body
                        // that does not match ApiCtiyList throws here, before the listener is
                        // reached.
                        ApiCtiyList bean = new Gson().fromJson(s, ApiCtiyList.class);
                        if (listener != null) {
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the exception is forwarded; the call and response objects are not
                        // passed on to the listener.
                        super.onError(call, response, e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * 获取商品分类
     *
     * @param listener 商品分类接口
     */
    public void getGoodsClassify(final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_class"))
                .tag(this)
                .params("act", "goodsclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        TypeList bean = new Gson().fromJson(s, TypeList.class);
                        if (listener != null) {
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    public void getServiceClassifyData(final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_class"))
                .tag(this)
                .params("act", "serviceclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        TypeList bean = new Gson().fromJson(s, TypeList.class);
                        if (listener != null) {
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /**
     * T is not fixed by these methods: a raw listener is passed ApiCtiyList or TypeList depending
     * on the call, so callers must pick T to match the method they use.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T bean);

        void onError(Exception e);
    }


}
