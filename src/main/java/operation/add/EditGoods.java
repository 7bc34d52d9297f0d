/*
 * Validates an edited goods form and posts a multipart "edit" request to the goods endpoint. The
 * request carries the item id, the kept old picture names joined into one string, and any new
 * pictures. The constructor sends the request as soon as the object is created. The response is
 * parsed into PubStatus. Errcode 0 finishes the activity, and any other code or a network error
 * enables the button again. No share event is posted.
 */
package operation.add;

import android.widget.Button;

import com.quavifen.xiangui.add.AddGoodsActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import operation.ResultBean.PubStatus;

import tool.ToastUtil;

/**
 * 编辑宝贝接口调用
 */

public class EditGoods {

    /**
     * Used for toasts and finished after a successful edit.
     */
    AddGoodsActivity mActivity;

    /**
     * Kept so the callbacks can enable the button again after a failure.
     */
    Button mBtnAddTemp;

    /**
     * sOldpic must be non-null because toString() is called on it before validation. The value
     * passed as Typeid is sent as the item "id". isShow is sent but not kept for the callback.
     */
    public EditGoods(final AddGoodsActivity mActivity, Button btnAddTemp, String strUserkey,
                     int iSectionid, String strTitle, String strContent, List<File> liPic, String strPrice,
                     String strClassid, String strIndClass, String strPutMode, String strCondition,
                     String strMyrole, String strGoodsLocId, String strTagattr,
                     int isShow, int Typeid, List<String> sOldpic) {

        this.mActivity = mActivity;
        this.mBtnAddTemp = btnAddTemp;

        // For a standard List, toString gives "[a.jpg, b.jpg]". Removing the brackets and then
        // every space gives "a.jpg,b.jpg". Brackets or spaces inside a name are removed as well,
        // and an empty list gives "".
        String sOldpics = sOldpic.toString().replace("[","").replace("]","");
        String sOldpics1 = sOldpics.replace(" ","");
        Logger.d("sOldpic:"+sOldpics1);

        //校验输入
        if (strTitle.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
        } else if (strContent.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (strGoodsLocId.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝所在地");
        } else if (strPrice.length() == 0) {
            ToastUtil.show(mActivity, "物品价格不能为空");
        } else {

            // Disabled so a second tap cannot send the edit twice while it is pending.
            btnAddTemp.setEnabled(false);

            // iSectionid is sent as both "sectionid" and "tid". Unlike AddGoods, tagattr is sent
            // without removing spaces.
            OkGo.<String>post(Urls.Action("api_goods"))
                    .tag(this)
                    .params("act", "edit")
                    .params("userkey", strUserkey)
                    .params("title", strTitle)
                    .params("content", strContent)
                    .params("price", strPrice)
                    .params("classid", strClassid)
                    .params("addressid", strGoodsLocId)
                    .params("isshow", isShow)
                    .params("sectionid", iSectionid)
                    .params("tid", iSectionid)
                    .params("indclass", strIndClass)
                    .params("putmode", strPutMode)
                    .params("condition", strCondition)
                    .params("myrole", strMyrole)
                    .params("tagattr", strTagattr)
                    .params("id", Typeid)
                    .params("oldpic",sOldpics1)
                    .addFileParams("pics[]", liPic)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response2) {
                            Logger.d(response);
                            // Parsed into PubStatus rather than PubStatusAdd, because no share
                            // data is read here.
                            PubStatus pubStatus = new Gson().fromJson(response, PubStatus.class);
                            if (pubStatus.getErrcode() == 0) {
                                EditGoods.this.mActivity.finish();
                            }else {
                                // A non-zero errcode keeps the screen open and lets the user
                                // submit again.
                                EditGoods.this.mBtnAddTemp.setEnabled(true);
                            }
                            // Shows the server message on both branches, even after finish.
                            ToastUtil.show(EditGoods.this.mActivity, pubStatus.getMessage());

                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A network or response failure enables the button again so the edit
                            // can be retried.
                            ToastUtil.show(EditGoods.this.mActivity, "Error:接口或网络异常");
                            EditGoods.this.mBtnAddTemp.setEnabled(true);
                        }
                    });
        }
    }
}
