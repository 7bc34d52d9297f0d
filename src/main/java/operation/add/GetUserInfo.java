/*
 * Fetches the current user's profile by posting act=info to api_userinfo as soon as an instance is
 * constructed. It passes the parsed UserInfo to a DataFinishListener only when errcode is 0.
 * Network errors show a toast, and other errcodes produce no callback.
 */
package operation.add;

import android.app.Activity;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.UserInfo;

import tool.ToastUtil;

public class GetUserInfo {
    DataFinishListener dataFinishListener;
    Activity mActivity;

    /**
     * Call this right after construction, before the reply arrives, because the success callback
     * calls this listener directly.
     */
    public void setFinishListener(DataFinishListener dataFinishListener) {
        this.dataFinishListener = dataFinishListener;
    }


    public GetUserInfo(Activity mActivity, String UserKey) {
        this.mActivity = mActivity;
        OkGo.post(Urls.Action("api_userinfo"))
                .tag(this)
                .params("act", "info")
                .params("userkey", UserKey)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(GetUserInfo.this.mActivity, "Error:接口或网络异常");
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        Logger.d(str);
                        Gson gson = new Gson();
                        UserInfo myUserInfo = gson.fromJson(str, UserInfo.class);
                        // Replies with a non-zero errcode are logged and then dropped without a
                        // callback.
                        if (myUserInfo.getErrcode() == 0) {
                            dataFinishListener.dataFinishSuccessfully(myUserInfo);
                        }
                    }
                });
    }

    /**
     * 接口回调
     */
    public interface DataFinishListener {
        void dataFinishSuccessfully(UserInfo OrderState);
    }
}
