/*
 * Fetches category lists from the class endpoint, one for goods categories and one for service
 * categories. Each parses the response body with Gson into ApiClassList and passes it to an
 * optional listener. Failures go to the listener's onError after the default OkGo handling.
 * Neither request sends the user key.
 */
package operation.homPage;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.ApiClassList;

/**
 * @Description: 分类模块数据管理类
 */
public class GoodClassifyData {
    /**
     * Read once at construction and may stay null. The two requests shown here do not send it.
     */
    private String userkey;
    public GoodClassifyData() {
        try {
            // The profile chain can throw if the login data has not been loaded yet. The exception
            // is only logged, so construction always succeeds.
            userkey = MainFragmentActivity.data.getData().getUserkey();
        }catch (Exception e){
            Logger.i(e.toString());
        }
    }


    /***
     *@Description: 返回所有的行业类型
     */
    public void getIndustryClassityData(final OnConnectFinishListener listener) {
        // Tagged with this instance, so OkGo can cancel the request by that tag.
        OkGo.<String>post(Urls.Action("api_class"))
                .tag(this)
                .params("act", "goodsclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Malformed JSON throws JsonSyntaxException here, before the listener is
                        // reached. An empty body makes Gson return null, which is passed on as the
                        // result.
                        ApiClassList list = new Gson().fromJson(s, ApiClassList.class);
                        // A null listener is allowed; the parsed result is then discarded.
                        if (listener != null) {
                            listener.onSuccess(list);
                        }
                    }

                    //错误回调
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The default OkGo error handling runs first, then the exception is
                        // forwarded.
                        super.onError(call, response, e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /***
     *@Description: 服务 ---分类集合获取
     */
    public void getServiceClassifyData(final OnConnectFinishListener listener) {
        OkGo.<String>post(Urls.Action("api_class")).tag(this)
                .params("act", "serviceclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsed into the same ApiClassList type as the goods categories, so one
                        // listener type can serve both lists.
                        ApiClassList list = new Gson().fromJson(s, ApiClassList.class);
                        if (listener != null) {
                            listener.onSuccess(list);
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

    /***
     *@Description: 连接完成接口
     */
    public interface OnConnectFinishListener<T> {
        /**
         * Callers use the raw type, so the result arrives unchecked and the listener must cast it
         * to ApiClassList itself.
         */
        void onSuccess(T result);

        void onError(Exception e);
    }

}
