/*
 * Runs a two-step withdrawal for a fixed amount. The constructor loads the user's withdrawal cards
 * through GetListBean, a MaterialDialog lets the user pick one, and the picked card's id plus the
 * amount are posted to the withdrawal-record endpoint. mBean keeps the card list between the steps
 * so the selection callback can map a row back to its card. When errcode is nonzero the server's
 * message is toasted at both steps. After a withdrawal that message is toasted even on success,
 * once the activity is closed.
 */
package com.quavifen.xiangui.operation.bank;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.operation.GetListBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiTxbanklist;
import dao.ApiDao.PubStatus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class Withdraw {
    private Activity mActivity ;
    private ApiTxbanklist mBean ;
    private float mAmount ;

    public Withdraw(Activity activity, float fNumber) {
        this.mActivity = activity ;
        mAmount = fNumber ;
        GetListBean fetch = new GetListBean(activity);
        fetch.mytxbanklist(new GetListBean.OkGoFinishListener() {

            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                // The listener hands back an Object, so it is cast here to the card-list bean.
                mBean = (ApiTxbanklist) bean ;
                if(mBean.getErrcode()==0) {
                    initDialog();
                }else {
                    ToastUtil.show(mActivity,mBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(response.toString());
            }
        });
    }

    private void initDialog()
    {
        // Rows are built in the same order as mBean.getData(), so a dialog position indexes
        // straight into that list. The first card is labeled with name and card number only. Later
        // cards put the type in parentheses between them, so index 1 gives name(type)number.
        List<String> mBankInfos = new ArrayList<>();
        for(int i = 0;i < mBean.getData().size(); i++){
            ApiTxbanklist.DataBean mData = mBean.getData().get(i);
            if(i == 0){
                mBankInfos.add(mData.getBankname()+mData.getBankcard());
            }else {
                mBankInfos.add(mData.getBankname()+"("+mData.getType()+")"+mData.getBankcard());
            }
        }
        MaterialDialog.ListCallback mCallBack = new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                Logger.d("position:"+position+" text:"+text);

                // The position is used directly as an index into the cached list, which relies on
                // the rows matching it one to one.
                int CardId = mBean.getData().get(position).getId();
                initAction(CardId);
            }
        } ;

        new MaterialDialog.Builder(mActivity)
                .title("您要提现至哪里？")
                .items(mBankInfos)
                .itemsCallback(mCallBack)
                .show();
    }

    private void initAction(int CardId) {
        OkGo.<String>post(Urls.Action("api_txrecord")).tag(this)
                .params("act","add")
                .params("amount",mAmount)
                .params("bankid",CardId)
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        PubStatus mbean = new Gson().fromJson(s,PubStatus.class);
                        // The toast below runs in both branches, so the user sees the server's
                        // message whether or not the withdrawal succeeded.
                        if(mbean.getErrcode()==0){
                            mActivity.finish();
                        }
                        ToastUtil.show(mActivity,mbean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(mActivity,"Error:接口或网络异常>>>"+e.toString());
                    }
                });
    }
}
