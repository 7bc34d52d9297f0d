/*
 * Requests the amount due for one order from the "api_pay" endpoint and hands the parsed reply to
 * a listener. Creating the object at once shows a modal loading dialog built from the
 * loading_spinkit layout. A later call to ApiOrderPay posts the user key and order id. Both
 * response paths dismiss that dialog before they forward to the listener. The user key is read
 * from MainFragmentActivity's static login data when the object is built, so that data must
 * already be set.
 */
package com.quavifen.xiangui.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import config.Urls;

import dao.ApiDao.ApiOrderPay;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：获取应付金额
 */

public class GetOrderPayBean {
    /**
     * Set by ApiOrderPay. Both callbacks skip it when it is null, so a null listener only loses
     * the result.
     */
    private OkGoFinishListener mListener;
    private Context mContext;
    private Dialog pDialog;

    /**
     * Field initializers run before the constructor body, so MainFragmentActivity.data and its
     * getData() must be non-null by the time this class is instantiated.
     */
    private String UserKey = MainFragmentActivity.data.getData().getUserkey();
    private String UserName = MainFragmentActivity.data.getData().getUsername();
    private int UserId = MainFragmentActivity.data.getData().getId();

    public GetOrderPayBean(Context mContext) {
        this.mContext = mContext;

        // The context is cast to Activity to reach its layout inflater, so passing any other kind
        // of Context throws ClassCastException.
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.loading_spinkit, null);
        pDialog = new Dialog(mContext, R.style.CustomDialog);
        pDialog.setContentView(view);
        // The dialog stays up until one of the ApiOrderPay callbacks dismisses it; those are the
        // only places it is closed.
        pDialog.show();
    }

    public void ApiOrderPay(final OkGoFinishListener listener, String order_id) {
        mListener = listener;

        OkGo.<String>post(Urls.Action("api_pay"))
                .tag(this)
                .params("act", "order_pay")
                .params("userkey", UserKey)
                .params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        pDialog.dismiss();
                        // Parsed after the dialog is dismissed. The listener gets both the raw
                        // string and the bean, typed as Object, so callers cast it to ApiOrderPay.
                        ApiOrderPay bean = new Gson().fromJson(s, ApiOrderPay.class);
                        if (mListener != null) {
                            mListener.onSuccess(s, bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pDialog.dismiss();
                        if (mListener != null) {
                            mListener.onError(call, response, e);
                        }
                    }
                });
    }

    public interface OkGoFinishListener {
        void onSuccess(String result, Object bean);

        void onError(Call call, Response response, Exception e);
    }
}
