/*
 * Validates an edited goods "need" post and sends it to the api_demand endpoint with act=edit,
 * doing all of its work in the constructor. Kept old pictures are flattened into one
 * comma-separated string, and new pictures go as multipart files under pics[]. If a required field
 * is empty, a toast names the first one and nothing is sent. Otherwise the submit button stays
 * disabled until the reply comes back: errcode 0 finishes the activity, and anything else
 * re-enables the button.
 */
package operation.add;

import android.app.Activity;
import android.widget.Button;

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
 * *============================ 需要物品编辑
 * */

@SuppressWarnings("deprecation")
public class EditNeedGoods {
    Activity mActivity;
    Button mBtnAddTemp;

    public EditNeedGoods(Activity activity, Button btnAddTemp, String userkey, String title, String content, List<File> pics, String price, String classid, String putmode, int isshow, int attrid, int id, List<String> oldpic, String addrid) {
        Logger.d("addressid:" + addrid);
        mActivity = activity;
        mBtnAddTemp = btnAddTemp;
        // List.toString gives "[a.jpg, b.jpg]", and stripping the brackets and spaces yields
        // "a.jpg,b.jpg"; an empty list yields an empty string.
        String sOldpic = oldpic.toString().replace("[", "").replace("]", "").replace(" ", "");//老图片
        Logger.d("sOldpic:" + sOldpic);

        // The checks run in this order, so with both title and price empty only the title message
        // shows and no request is made.
        if (title.length() == 0) {
            ToastUtil.show(mActivity, "标题不能为空");
        } else if (content.length() == 0) {
            ToastUtil.show(mActivity, "内容不能为空");
        } else if (classid.length() == 0) {
            ToastUtil.show(mActivity, "请选择物品类别");
        } else if (price.length() == 0) {
            ToastUtil.show(mActivity, "物品金额不能为空");
        } else {
            // The button is disabled before posting so a second tap cannot send a duplicate edit;
            // the callbacks below re-enable it, except on success, where the activity closes
            // instead.
            mBtnAddTemp.setEnabled(false);
            OkGo.post(Urls.Action("api_demand"))
                    .tag(this)
                    .params("act", "edit")
                    .params("userkey", userkey)
                    .params("title", title)
                    .params("content", content)
                    .params("price", price)
                    .params("classid", classid)
                    .params("isshow", isshow)
                    .params("putmode", putmode)
                    .params("addressid", addrid)
                    .params("typeid", attrid)
                    .params("id", id)//内容id
                    .params("oldpic", sOldpic)//老图片
                    .addFileParams("pics[]", pics)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtil.show(mActivity, "Error:接口或网络异常");
                            mBtnAddTemp.setEnabled(true);
                        }

                        // The server message is toasted whether or not errcode is 0.
                        @Override
                        public void onSuccess(String str, Call call, Response response) {
                            Logger.d(str);
                            Gson gson = new Gson();
                            PubStatus myAds = gson.fromJson(str, PubStatus.class);
                            if (myAds.getErrcode() == 0) {
                                mActivity.finish();
                            } else {
                                mBtnAddTemp.setEnabled(true);
                            }
                            ToastUtil.show(mActivity, myAds.getMessage());
                        }
                    });
        }
    }
}
