/*
 * Loads one existing service, goods or demand post for the edit screens by posting act=show, with
 * the user key and post id, to the matching endpoint. Each method parses the reply into its own
 * bean. It then passes both the raw string and the bean to an OkGoFinishListener, and forwards
 * network errors to the same listener. The user key is read once from MainFragmentActivity.data
 * when the object is built, and all three methods share one listener field.
 */
package operation.add;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.ApiDemandShow;
import operation.ResultBean.ApiGoodsShow;
import operation.ResultBean.ApiServiceShow;

/*
* *
 * *============================ 编辑Bean
 * */
public class GetEditBean {
    /**
     * Field initialisers run during construction, so MainFragmentActivity.data and its getData()
     * must already be set when new GetEditBean() is called.
     */
    private String UserKey = MainFragmentActivity.data.getData().getUserkey();
    private String UserName = MainFragmentActivity.data.getData().getUsername();
    private int UserId = MainFragmentActivity.data.getData().getId();
    /**
     * Each call replaces this listener, and the callbacks read it only when the reply arrives, so
     * any pending reply goes to the listener from the latest call on this instance.
     */
    private OkGoFinishListener mListener;

    /**
     * Posts to api_service; the listener receives the bean as an Object and must cast it to
     * ApiServiceShow.
     */
    public void ApiServiceShow(OkGoFinishListener listener, int id) {
        mListener = listener;
        OkGo.post(Urls.Action("api_service"))
                .tag(this)
                .params("act", "show")
                .params("userkey", UserKey)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        // There is no errcode check here, so the listener receives the parsed bean
                        // whatever the server reported.
                        Gson gson = new Gson();
                        ApiServiceShow apiServiceShow = gson.fromJson(str, ApiServiceShow.class);
                        if (mListener != null) {
                            mListener.onSuccess(str, apiServiceShow);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs before the error is forwarded to
                        // the listener.
                        super.onError(call, response, e);
                        if (mListener != null) {
                            mListener.onError(call, response, e);
                        }
                    }
                });
    }

    /**
     * Follows the same flow against api_goods and delivers an ApiGoodsShow.
     */
    public void ApiGoodsShow(OkGoFinishListener listener, int id) {
        mListener = listener;
        OkGo.post(Urls.Action("api_goods"))
                .tag(this)
                .params("act", "show")
                .params("userkey", UserKey)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        Gson gson = new Gson();
                        ApiGoodsShow apiGoodsShow = gson.fromJson(str, ApiGoodsShow.class);
                        if (mListener != null) {
                            mListener.onSuccess(str, apiGoodsShow);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mListener != null) {
                            mListener.onError(call, response, e);
                        }
                    }
                });
    }

    /**
     * Follows the same flow against api_demand and delivers an ApiDemandShow.
     */
    public void ApiDemandShow(OkGoFinishListener listener, int id) {
        mListener = listener;
        OkGo.post(Urls.Action("api_demand"))
                .tag(this)
                .params("act", "show")
                .params("userkey", UserKey)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        Gson gson = new Gson();
                        ApiDemandShow apiDemandShow = gson.fromJson(str, ApiDemandShow.class);
                        if (mListener != null) {
                            mListener.onSuccess(str, apiDemandShow);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mListener != null) {
                            mListener.onError(call, response, e);
                        }
                    }
                });
    }


    /**
     * 接口回调
     */
    public interface OkGoFinishListener {
        /**
         * soj is the bean built by whichever method was called, so its runtime type tells service,
         * goods and demand apart.
         */
        void onSuccess(String str, Object soj);

        void onError(Call call, Response response, Exception e);
    }
}
