/*
 * Validates a service listing and posts it as a multipart "add" request to the service endpoint,
 * with the pictures. The constructor does all the work, so creating an instance sends the request.
 * On errcode 0 it parses PubStatusAdd, posts a MessageEventAdd share event when IsShow is 1, and
 * finishes the activity. Failures enable the captured button again.
 */
package operation.add;

import android.widget.Button;

import com.quavifen.xiangui.add.AddServiceActivity;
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
 * 调用服务备案接口
 */

public class AddService {

    /**
     * The calling service screen. It is used for toasts and finished on success.
     */
    AddServiceActivity mActivity;
    /**
     * Read in onSuccess to choose whether to post the share event.
     */
    int mIsshow;

    /**
     * The button is final and captured by the callback instead of being stored. Title, content,
     * class id, address id and price must be non-null because length() is called on each.
     */
    public AddService(final AddServiceActivity mActivity, final Button btnAddTemp, String strUserkey,
                      String strTitle, String strContent, List<File> liPic, String strPrice,
                      String strClassid, String strAddressid, int IsShow) {

        this.mActivity = mActivity;
        this.mIsshow = IsShow;

        //校验输入
        if (strTitle.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
        } else if (strContent.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (strContent.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (strClassid.length() == 0) {
            ToastUtil.show(mActivity, "请选择服务类别");
        } else if (strAddressid.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝所在地");
        } else if (strPrice.length() == 0) {
            ToastUtil.show(mActivity, "服务费用不能为空");
        } else {

            // Disabled before sending so the same service cannot be posted twice while the request
            // is pending.
            btnAddTemp.setEnabled(false);

            // This request sends no "typeid" or "putmode", unlike the demand requests. It sends
            // only the fields listed here plus the pictures.
            OkGo.<String>post(Urls.Action("api_service"))
                    .tag(this)
                    .params("act", "add")
                    .params("userkey", strUserkey)
                    .params("title", strTitle)
                    .params("content", strContent)
                    .params("price", strPrice)
                    .params("classid", strClassid)
                    .params("addressid", strAddressid)
                    .params("isshow", IsShow)
                    .addFileParams("pics[]", liPic)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response2) {
                            Logger.d(response);
                            // The response is parsed into PubStatusAdd, and fxdata is used only
                            // after errcode 0.
                            PubStatusAdd pubStatusAdd = new Gson().fromJson(response, PubStatusAdd.class);
                            if (pubStatusAdd.getErrcode() == 0) {
                                // Share text is the Share_Info prefix followed by the returned
                                // title.
                                String shareText = StaticPubParameter.Share_Info+pubStatusAdd.getFxdata().getTitle();
                                String mDetail = pubStatusAdd.getFxdata().getDetail();
                                // Only IsShow 1 posts the share event. Both branches finish the
                                // activity.
                                if (mIsshow == 1) {
                                    // 使用EventBus发布分享事件，带上分享文字和详情
                                    MessageEventAdd event = new MessageEventAdd();
                                    event.setmDetail(mDetail);
                                    event.setmShareText(shareText);
                                    EventBus.getDefault().post(event);
                                    AddService.this.mActivity.finish();
                                }else {
                                    AddService.this.mActivity.finish();
                                }
                            } else {
                                // A non-zero errcode leaves the form open and the button usable.
                                btnAddTemp.setEnabled(true);
                            }
                            // Shows the server message after either branch.
                            ToastUtil.show(AddService.this.mActivity, pubStatusAdd.getMessage());

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Network or response error: shows a fixed toast and enables the
                            // button again for a retry.
                            ToastUtil.show(AddService.this.mActivity, "Error:接口或网络异常");
                            btnAddTemp.setEnabled(true);
                        }
                    });
        }
    }
}
