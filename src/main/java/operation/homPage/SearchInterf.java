/*
 * Supplies the lookup lists the search screen filters on. It fetches the region list under a
 * parent id from the city endpoint, and the goods and service category lists from the class
 * endpoint. Each request parses the body with Gson and passes the bean to an optional listener.
 * Failures are forwarded to the listener after the default OkGo error handling. No user key is
 * sent, so these lookups need no login data.
 */
package operation.homPage;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.ApiCtiyList;
import operation.ResultBean.TypeList;

/**
 * @Description: 搜索接口
 */
public class SearchInterf {

    /***
     *@Description: 地区列表接口
     */
    public void locationList(int parentid, final OnConnectFinishListener listener) {
        // Returns the children of the given parent id. A caller can walk the region tree level by
        // level, passing each chosen item's id back in for the next level.
        OkGo.<String>post(Urls.Action("api_city")).tag(this).params("act", "list").params("parentid", parentid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsed into ApiCtiyList. Malformed JSON throws here, before the listener
                        // is reached.
                        ApiCtiyList bean = new Gson().fromJson(s, ApiCtiyList.class);
                        // A null listener is allowed; the parsed list is then discarded.
                        if (listener != null) {
                            listener.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The default OkGo error handling runs first, then the exception is
                        // forwarded to the listener.
                        super.onError(call, response, e);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    /***
     *@Description: 获取商品类型列表
     */
    public void getGoodsClassify(final OnConnectFinishListener listener) {
        // Same endpoint and act as the goods category request in GoodClassifyData, but parsed into
        // TypeList instead of ApiClassList. The two loaders therefore hand their listeners
        // different bean types for the same server response.
        OkGo.<String>post(Urls.Action("api_class")).tag(this).params("act", "goodsclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        TypeList list = new Gson().fromJson(s, TypeList.class);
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
     *@Description: 服务 ---分类集合获取
     */
    public void getServiceClassifyData(final OnConnectFinishListener listener) {
        // Service categories, parsed into TypeList like the goods categories above, so the search
        // screen can treat both lists alike.
        OkGo.<String>post(Urls.Action("api_class")).tag(this)
                .params("act", "serviceclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        TypeList list = new Gson().fromJson(s, TypeList.class);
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
         * Callers use the raw type, so the result arrives unchecked. It is ApiCtiyList from the
         * region lookup and TypeList from the two category lookups.
         */
        void onSuccess(T result);

        void onError(Exception e);
    }
}
