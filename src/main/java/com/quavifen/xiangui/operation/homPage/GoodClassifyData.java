/*
 * Loads category lists for the home page: one method asks the class endpoint for goods categories
 * and the other for service categories, and each parses the reply into ApiClassList. Results go to
 * an OnConnectFinishListener with no errcode check, so callers must inspect the bean themselves.
 * Transport failures reach the listener's onError after OkGo's default handling. Either listener
 * may be null, and the result is then dropped.
 */
package com.quavifen.xiangui.operation.homPage;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiClassList;

import okhttp3.Call;
import okhttp3.Response;

public class GoodClassifyData {
    private String userkey ;
    public GoodClassifyData(){
        // The shared login data may not be available yet, so any exception while reading it is
        // logged and userkey stays null instead of failing construction.
        try{
            userkey = MainFragmentActivity.data.getData().getUserkey();
        }catch (Exception ex){
            Logger.i(ex.toString());
        }
    }

    /**
     * Both methods use this interface raw, so onSuccess receives the ApiClassList typed as Object
     * and callers cast it.
     */
    public interface OnConnectFinishListener<T> {
        void onSuccess(T bean);
        void onError(Exception e);
    }

    public void getIndustryClassityData(final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_class")).tag(this)
                .params("act", "goodsclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiClassList bean = new Gson().fromJson(s,ApiClassList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent handler runs first, then the exception is passed to the
                        // listener.
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }

    public void getServiceClassifyData(final OnConnectFinishListener listener){
        OkGo.<String>post(Urls.Action("api_class")).tag(this)
                .params("act", "serviceclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ApiClassList bean = new Gson().fromJson(s,ApiClassList.class);
                        if (listener!=null){
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (listener != null){
                            listener.onError(e);
                        }
                    }
                });
    }


}
