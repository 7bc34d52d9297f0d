/*
 * Validates the goods form fields and, if none of the checked ones is empty, posts a multipart
 * "add" request with the pictures to the goods endpoint. All work runs inside the constructor, so
 * creating an instance starts the request. On errcode 0 the response is parsed into PubStatusAdd,
 * a MessageEventAdd share event is posted when IsShow is 1, and the activity is finished. On a
 * non-zero code or a network error the submit button is enabled again.
 */
package operation.add;

import android.widget.Button;

import com.quavifen.xiangui.add.AddGoodsActivity;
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
 * 添加宝贝接口调用
 */

public class AddGoods {

    /**
     * Used for toasts and finished on success. The callbacks reach it after the constructor
     * returns, so it is kept as a field.
     */
    AddGoodsActivity mActivity;
    /**
     * Kept so both callbacks can enable the button again after it was disabled before the request.
     */
    Button mBtnAddTemp;
    /**
     * Copy of IsShow, read later in onSuccess to decide whether to post the share event.
     */
    int mIsshow;

    /**
     * Title, content, goods location id, price and tagattr must be non-null, because length() or
     * replace() is called on each of them before any request.
     */
    public AddGoods(final AddGoodsActivity mActivity, Button btnAddTemp, String strUserkey,
                    int iSectionid, String strTitle, String strContent, List<File> liPic, String strPrice,
                    String strClassid, String strIndClass, String strPutMode, String strCondition,
                    String strMyrole, String strGoodsLocId, String strTagattr, int IsShow) {

        this.mActivity = mActivity;
        this.mBtnAddTemp = btnAddTemp;
        this.mIsshow = IsShow;

        Logger.d("tid:"+iSectionid);
        // Removes every space, e.g. "a, b" becomes "a,b". Only the tag string is cleaned this way;
        // the other fields are sent as given.
        String sTagattr = strTagattr.replace(" ","");
        //校验输入
        if (strTitle.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
        } else if (strContent.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (strGoodsLocId.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝所在地");
        } else if (strPrice.length() == 0) {
            ToastUtil.show(mActivity, "宝贝价格不能为空");
        } else {

            // Disabled before sending so a second tap cannot post the same goods twice while the
            // request is pending.
            btnAddTemp.setEnabled(false);

            // tag(this) ties the request to this instance so OkGo can cancel it by tag. iSectionid
            // is sent twice, as "sectionid" and as "tid", and every file in liPic goes under
            // "pics[]".
            OkGo.<String>post(Urls.Action("api_goods"))
                    .tag(this)
                    .params("act", "add")
                    .params("userkey", strUserkey)
                    .params("title", strTitle)
                    .params("content", strContent)
                    .params("price", strPrice)
                    .params("classid", strClassid)
                    .params("addressid", strGoodsLocId)
                    .params("isshow", IsShow)
                    .params("sectionid", iSectionid)
                    .params("indclass", strIndClass)
                    .params("putmode", strPutMode)
                    .params("condition", strCondition)
                    .params("myrole", strMyrole)
                    .params("tagattr", sTagattr)
                    .params("tid",iSectionid)
                    .addFileParams("pics[]", liPic)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response2) {
                            Logger.d(response);
                            // getFxdata is read only when errcode is 0, so its fields are used
                            // only for a successful response.
                            PubStatusAdd pubStatusAdd = new Gson().fromJson(response, PubStatusAdd.class);
                            if (pubStatusAdd.getErrcode() == 0) {
                                // The share text is the Share_Info prefix followed by the returned
                                // title.
                                String shareText = StaticPubParameter.Share_Info+pubStatusAdd.getFxdata().getTitle();
                                String mDetail = pubStatusAdd.getFxdata().getDetail();
                                // With IsShow 1 the event is posted before finish, so subscribers
                                // receive it while the activity is still closing. Any other value
                                // only finishes. In both cases the button stays disabled because
                                // the screen goes away.
                                if (mIsshow == 1) {
                                    // 使用EventBus发布分享事件，带上分享文字和详情
                                    MessageEventAdd event = new MessageEventAdd();
                                    event.setmDetail(mDetail);
                                    event.setmShareText(shareText);
                                    EventBus.getDefault().post(event);
                                    AddGoods.this.mActivity.finish();
                                }else {
                                    AddGoods.this.mActivity.finish();
                                }
                            } else {
                                // A non-zero errcode keeps the activity open and lets the user
                                // submit again.
                                AddGoods.this.mBtnAddTemp.setEnabled(true);
                            }
                            // Runs on both branches, so the server message is shown even after
                            // finish has been called.
                            ToastUtil.show(AddGoods.this.mActivity, pubStatusAdd.getMessage());

                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Covers network failures and failed responses. The form stays open
                            // and the button is enabled again.
                            ToastUtil.show(mActivity, "Error:接口或网络异常");
                            mBtnAddTemp.setEnabled(true);
                        }
                    });
        }
    }
}
