/*
 * Validates a demand request for goods and posts it as a multipart "add" request to the demand
 * endpoint, with pictures, a type id and an address id. The constructor does all the work, so
 * creating an instance sends the request. On errcode 0 it parses PubStatusAdd, posts a
 * MessageEventAdd share event when IsShow is 1, and finishes the activity. On other codes or on
 * network errors it enables the button again.
 */
package operation.add;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.StaticPubParameter;
import config.Urls;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import operation.ParameterBean.MessageEventAdd;
import operation.ResultBean.PubStatusAdd;

import org.greenrobot.eventbus.EventBus;

import tool.ToastUtil;

/**
 * 调用求宝贝接口
 */

public class AddNeedGoods {

    /**
     * A plain Activity, so any screen can use this call. It is used for toasts and finished on
     * success.
     */
    Activity mActivity;
    /**
     * Kept so the callbacks can enable the button again after a failure.
     */
    Button mBtnAddTemp;
    /**
     * Read in onSuccess to decide whether to post the share event.
     */
    int mIsshow;

    /**
     * Title, content, class id and price must be non-null because length() is called on them.
     * addressid is only logged and sent, never checked.
     */
    public AddNeedGoods(final Activity mActivity, Button btnAddTemp, String strUserkey,
                        String strTitle, String strContent, List<File> liPic, String strPrice,
                        String strClassid, String strPutMode, int IsShow, int mTypeid, String addressid) {
        // Logs the address id before validation, so it is logged even when a check fails.
        Logger.d("addressid:"+addressid);
        this.mActivity = mActivity;
        this.mBtnAddTemp = btnAddTemp;
        this.mIsshow = IsShow;

        //校验输入
        if (strTitle.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
        } else if (strContent.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (strContent.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (strClassid.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝类别");
        } else if (strPrice.length() == 0) {
            ToastUtil.show(mActivity, "宝贝金额不能为空");
        } else {

            // Disabled before sending so a second tap cannot post the same demand twice while
            // waiting.
            btnAddTemp.setEnabled(false);

            // The "typeid" value sent with this "add" request lets the same endpoint serve other
            // demand kinds; AddNeedService posts to it as well.
            OkGo.<String>post(Urls.Action("api_demand"))
                    .tag(this)
                    .params("act", "add")
                    .params("userkey", strUserkey)
                    .params("title", strTitle)
                    .params("content", strContent)
                    .params("price", strPrice)
                    .params("classid", strClassid)
                    .params("isshow", IsShow)
                    .params("putmode", strPutMode)
                    .params("addressid", addressid)
                    .params("typeid", mTypeid)
                    .addFileParams("pics[]", liPic)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response2) {
                            Logger.d(response);
                            // Fxdata is read only after errcode 0 is confirmed.
                            PubStatusAdd pubStatusAdd = new Gson().fromJson(response, PubStatusAdd.class);
                            if (pubStatusAdd.getErrcode() == 0) {
                                // Share text is the Share_Info prefix plus the returned title.
                                // Detail comes from the same fxdata object.
                                String shareText = StaticPubParameter.Share_Info+pubStatusAdd.getFxdata().getTitle();
                                String mDetail = pubStatusAdd.getFxdata().getDetail();
                                // Only IsShow 1 posts the event. Both branches finish the
                                // activity.
                                if (mIsshow == 1) {
                                    // 使用EventBus发布分享事件，带上分享文字和详情
                                    MessageEventAdd event = new MessageEventAdd();
                                    event.setmDetail(mDetail);
                                    event.setmShareText(shareText);
                                    EventBus.getDefault().post(event);
                                    AddNeedGoods.this.mActivity.finish();
                                }else {
                                    AddNeedGoods.this.mActivity.finish();
                                }
                            } else {
                                // A non-zero errcode leaves the form open with the button usable
                                // again.
                                AddNeedGoods.this.mBtnAddTemp.setEnabled(true);
                            }
                            // Shows the server message whether the request succeeded or not.
                            ToastUtil.show(AddNeedGoods.this.mActivity, pubStatusAdd.getMessage());

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On a network or response error the button is enabled again so the
                            // user can retry.
                            ToastUtil.show(AddNeedGoods.this.mActivity, "Error:接口或网络异常");
                            mBtnAddTemp.setEnabled(true);
                        }
                    });
        }
    }
}
