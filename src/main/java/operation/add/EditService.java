/*
 * Validates an edited service post and sends it to the api_service endpoint with act=edit, all
 * inside the constructor. Unlike the need editors, it takes an AddServiceActivity and sends
 * neither typeid nor putmode. Kept old pictures go as one comma-separated string and new pictures
 * as pics[] multipart files. The button stays disabled while the request runs: errcode 0 finishes
 * the activity, and any other code or a network error re-enables it.
 */
package operation.add;

import android.widget.Button;

import com.quavifen.xiangui.add.AddServiceActivity;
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

/*
* *
 * *============================ 服务编辑
 * */

@SuppressWarnings("deprecation")
public class EditService {
    AddServiceActivity mActivity;


    /**
     * btnAddTemp is final so that the anonymous callback can reach it.
     */
    public EditService(AddServiceActivity activity, final Button btnAddTemp, String userkey, String title, String content, List<File> pics, String price, String classid, String addrid, int isshow, int id, List<String> oldpic) {
        mActivity = activity;
        // Turns "[a.jpg, b.jpg]" into "a.jpg,b.jpg"; an empty list gives an empty string.
        String sOldpic = oldpic.toString().replace("[", "").replace("]", "").replace(" ", "");//老图片
        Logger.d("sOldpic:" + sOldpic);

        // Only the first empty field among title, content, classid, addrid and price is reported,
        // and in that case no request is made.
        if (title.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
        } else if (content.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (content.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (classid.length() == 0) {
            ToastUtil.show(mActivity, "请选择服务类别");
        } else if (addrid.length() == 0) {
            ToastUtil.show(mActivity, "请选择宝贝所在地");
        } else if (price.length() == 0) {
            ToastUtil.show(mActivity, "服务费用不能为空");
        } else {
            btnAddTemp.setEnabled(false);
            OkGo.post(Urls.Action("api_service"))
                    .tag(this)
                    .params("act", "edit")
                    .params("userkey", userkey)
                    .params("title", title)
                    .params("content", content)
                    .params("price", price)
                    .params("classid", classid)
                    .params("addressid", addrid)
                    .params("isshow", isshow)
                    .params("id", id)
                    .params("oldpic", sOldpic)//老图片
                    .addFileParams("pics[]", pics)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A fixed network message is shown and the button is re-enabled so the
                            // user can retry.
                            ToastUtil.show(mActivity, "Error:接口或网络异常");
                            btnAddTemp.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(String str, Call call, Response response) {
                            Logger.d(str);
                            Gson gson = new Gson();
                            // The reply body is read as PubStatus JSON, and the server message is
                            // toasted after either outcome.
                            PubStatus myAds = gson.fromJson(str, PubStatus.class);
                            if (myAds.getErrcode() == 0) {
                                mActivity.finish();
                            } else {
                                btnAddTemp.setEnabled(true);
                            }
                            ToastUtil.show(mActivity, myAds.getMessage());
                        }
                    });
        }
    }
}
