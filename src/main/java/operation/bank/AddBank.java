/*
 * Binds a bank card to the logged-in user by posting the card number, phone number and
 * verification code to the bank-check endpoint with act "bankfactor". The constructor both builds
 * and sends the request, so creating an instance is the whole operation. On errcode 0 it records
 * that the user now has a card, opens the bank list screen and closes the calling activity.
 * Otherwise it shows the server's message.
 */
package operation.bank;

import android.content.Intent;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.fragment4.BankAddCodeActivity;
import com.quavifen.xiangui.fragment4.BankListActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.PubStatus;

import tool.ToastUtil;

public class AddBank {

    /**
     * Kept so the asynchronous callbacks can toast, start the next screen and finish this activity
     * after the constructor has returned.
     */
    BankAddCodeActivity mActivity;

    public AddBank(BankAddCodeActivity activity, String bankcard, String mobile, String yzcode) {
        this.mActivity = activity;
        OkGo.<String>post(Urls.Action("api_checkbank"))
                .tag(this)
                .params("act", "bankfactor")
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())
                .params("bankcard", bankcard)
                .params("mobile", mobile)
                .params("yzcode", yzcode)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or server failure only shows a toast and leaves the user on
                        // the code-entry screen to try again.
                        ToastUtil.show(mActivity, "Error:接口或网络异常");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        PubStatus status = new Gson().fromJson(s, PubStatus.class);
                        if (status.getErrcode() == 0) {
                            // Sets the cached user profile's card count to 1 so other screens can
                            // see that a card exists without reloading the profile.
                            MainFragmentActivity.data.getData().setBanknum(1);
                            mActivity.startActivity(new Intent(mActivity,BankListActivity.class));
                            mActivity.finish();
                        } else {
                            ToastUtil.show(mActivity, status.getMessage());
                        }
                    }
                });
    }
}
