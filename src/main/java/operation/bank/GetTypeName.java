/*
 * Looks up the bank name and card type for a card number through a GET to the bank-check endpoint
 * with act "banktype", and writes the answer into the given TextView. The constructor shows a
 * loading text at once and then sends the request. On success the callback replaces that text.
 */
package operation.bank;

import android.app.Activity;
import android.widget.TextView;

import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.ApiCheckbank;

import tool.ToastUtil;

public class GetTypeName {

    Activity mActivity;
    TextView mTextView;
    String mBankNumber;

    public GetTypeName(Activity activity, String bankNumber, TextView textview) {
        this.mTextView = textview;
        this.mActivity = activity;
        this.mBankNumber = bankNumber;
        Logger.d("mBankNumber:" + mBankNumber);
        // This placeholder stays on screen if the request fails or the server returns a non-zero
        // errcode, because both of those branches only show a toast.
        mTextView.setText("获取银行卡类型中...");

        OkGo.<String>get(Urls.Action("api_checkbank"))
                .tag(this)
                .params("act", "banktype")
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())
                .params("bankcard", mBankNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(mActivity, "Error:接口或网络异常");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        ApiCheckbank checkbank = new Gson().fromJson(s, ApiCheckbank.class);
                        if (checkbank.getErrcode() == 0) {
                            // Bank name and type are joined with one space. For example, bankname
                            // "A" and type "B" display as "A B".
                            mTextView.setText(checkbank.getData().getBankname() + " " + checkbank.getData().getType());
                        } else {
                            ToastUtil.show(mActivity, checkbank.getMessage());
                        }
                    }
                });
    }
}
