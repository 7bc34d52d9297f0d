/*
 * Validates a demand request for a service and posts it as a multipart "add" request to the same
 * demand endpoint that AddNeedGoods uses, told apart by the type id. The constructor sends the
 * request as soon as the object is created. On errcode 0 it parses PubStatusAdd, posts a
 * MessageEventAdd share event when IsShow is 1, and finishes the activity. Error codes and network
 * errors enable the button again.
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
 * 调用求服务接口
 */

public class AddNeedService {

    /**
     * Used for toasts and finished on success.
     */
    Activity mActivity;
    /**
     * Read in onSuccess to decide whether to post the share event.
     */
    int mIsshow;

    /**
     * The button is not stored in a field. It is declared final so the anonymous callback can
     * capture it directly. Title, content, class id and address id must be non-null because
     * length() is called on them.
     */
    public AddNeedService(final Activity mActivity, final Button btnAddTemp, String strUserkey,
                          String strTitle, String strContent, List<File> liPic, String strPrice,
                          String strClassid, String strAddressid, int IsShow, int mTypeid) {

        this.mActivity = mActivity;
        this.mIsshow = IsShow;

        //校验输入
        if (strTitle.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
        } else if (strContent.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (strClassid.length() == 0) {
            ToastUtil.show(mActivity, "请选择服务类别");
        } else if (strAddressid.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝所在地");
        } else {

            // Disabled so repeated taps do not send duplicate requests while this one is pending.
            btnAddTemp.setEnabled(false);

            // "putmode" is always sent as an empty string. Pictures from liPic go under "pics[]".
            OkGo.<String>post(Urls.Action("api_demand"))
                    .tag(this)
                    .params("act", "add")
                    .params("userkey", strUserkey)
                    .params("typeid", mTypeid)
                    .params("title", strTitle)
                    .params("content", strContent)
                    .params("price", strPrice)
                    .params("classid", strClassid)
                    .params("putmode", "")
                    .params("addressid", strAddressid)
                    .params("isshow", IsShow)
                    .addFileParams("pics[]", liPic)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response2) {
                            Logger.d(response);
                            // The response is parsed into PubStatusAdd, and fxdata is read only
                            // when errcode is 0.
                            PubStatusAdd pubStatusAdd = new Gson().fromJson(response, PubStatusAdd.class);
                            if (pubStatusAdd.getErrcode() == 0) {
                                // The share text joins the Share_Info prefix with the returned
                                // title.
                                String shareText = StaticPubParameter.Share_Info+pubStatusAdd.getFxdata().getTitle();
                                String mDetail = pubStatusAdd.getFxdata().getDetail();
                                // With IsShow 1 the event is posted and the activity finished. Any
                                // other value finishes the activity without an event.
                                if (mIsshow == 1) {
                                    // 使用EventBus发布分享事件，带上分享文字和详情
                                    MessageEventAdd event = new MessageEventAdd();
                                    event.setmDetail(mDetail);
                                    event.setmShareText(shareText);
                                    EventBus.getDefault().post(event);
                                    AddNeedService.this.mActivity.finish();
                                }else {
                                    AddNeedService.this.mActivity.finish();
                                    btnAddTemp.setEnabled(true);
                                }
                            } else {
                                // A non-zero errcode keeps the form open and lets the user submit
                                // again.
                                btnAddTemp.setEnabled(true);
                            }
                            // The server message is shown on both the success and the error-code
                            // branches.
                            ToastUtil.show(AddNeedService.this.mActivity, pubStatusAdd.getMessage());

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Network or response failure: shows a fixed error toast and enables
                            // the button again.
                            ToastUtil.show(AddNeedService.this.mActivity, "Error:接口或网络异常");
                            btnAddTemp.setEnabled(true);
                        }
                    });
        }
    }
}
