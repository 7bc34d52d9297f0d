/*
 * Runs a withdrawal in two steps. First it fetches the user's withdrawal cards through
 * GetListBean.mytxbanklist. On errcode 0 it shows a dialog that lists those cards. Picking one
 * posts the amount given to the constructor and the chosen card's id to the withdrawal-record
 * endpoint with act "add". The fetched list is kept in a field, shared by the dialog builder and
 * the selection callback, so the dialog can only be built after the list callback has stored it.
 */
package operation.bank;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.MainFragmentActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import operation.GetListBean;
import operation.ResultBean.ApiTxbanklist;
import operation.ResultBean.PubStatus;

import tool.ToastUtil;

public class Withdraw {

    private Activity mActivity;
    /**
     * Set only by the list callback. It is read both when the dialog rows are built and when a row
     * is picked, to map the row position back to a card id.
     */
    private ApiTxbanklist mBean = null;
    /**
     * Stored at construction and sent unchanged as the amount in the final request.
     */
    private float mAmount;

    public Withdraw(Activity activity, final float amount) {
        this.mActivity = activity;
        this.mAmount = amount;
        new GetListBean(activity).mytxbanklist(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object obj) {
                Logger.d(s);
                // The cast requires the listener's object to be an ApiTxbanklist; any other type
                // throws ClassCastException here.
                mBean = (ApiTxbanklist) obj;
                if (mBean.getErrcode() == 0) {
                    initDialog();
                } else {
                    ToastUtil.show(mActivity, mBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed list fetch is only logged, so no dialog appears and the user gets no
                // toast.
                Logger.e(response.toString());

            }
        });
    }

    private void initDialog() {
        if (mBean != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mBean.getData().size(); i++) {
                ApiTxbanklist.DataBean bean = (ApiTxbanklist.DataBean) mBean.getData().get((i));
                // The first card is shown without its type, and later cards show it in brackets.
                // For example, name "A", type "T" and card "1234" give "A1234" at index 0 but
                // "A(T)1234" at any other index.
                if (i == 0) {
                    list.add(bean.getBankname() + bean.getBankcard());
                } else {
                    list.add(bean.getBankname() + "(" + bean.getType() + ")" + bean.getBankcard());
                }
            }

            MaterialDialog.ListCallback callback = new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    Logger.d("position:" + position + " text:" + text);
                    // The position indexes mBean's data directly. This works because the dialog
                    // rows were added in the same order, one row per card.
                    int bankid = ((ApiTxbanklist.DataBean) mBean.getData().get(position)).getId();
                    initAction(bankid);
                }
            };
            new MaterialDialog.Builder(mActivity)
                    .title("您要提现至哪里？")
                    .items(list)
                    .itemsCallback(callback)
                    .show();


        }
    }

    private void initAction(int bankid) {
        OkGo.<String>post(Urls.Action("api_txrecord"))
                .tag(this)
                .params("act", "add")
                .params("amount", mAmount)
                .params("bankid", bankid)
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(mActivity, "Error:接口或网络异常>>>" + e.toString());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response okGoResponse) {
                        Logger.d(s);
                        PubStatus status = new Gson().fromJson(s, PubStatus.class);
                        if (status.getErrcode() == 0) {
                            // On success the calling activity closes, and the server message is
                            // still shown just below.
                            mActivity.finish();
                        }
                        // The server message is toasted for both success and failure.
                        ToastUtil.show(mActivity, status.getMessage());
                    }
                });
    }
}
