/*
 * Shows an order's amount and pays it through the Alipay SDK. On creation it reads an order id and
 * a type from the intent, shows a blocking progress dialog and asks MyBusiness for payment data
 * through one of two calls. On success the payment string is stored in info and the price goes to
 * payMoneyTv. Tapping submit hands info to PayTask on a worker thread, and the result returns as a
 * message to mHandler on the main thread. The handler toasts the outcome and, on success, runs a
 * countdown dialog before closing the screen.
 */
package com.quavifen.xiangui.fragment4;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.myInfo.MyBusiness;

import dao.ApiDao.ApiPayPay;

import java.util.Map;

import open.alipay.PayResult;

import tool.ToastUtil;

/**
 *
 * 项目名：   PayOnlineActivity
 * 包名：     com.quavifen.xiangui.fragment4
 * 描述：    在线支付界面
 */
public class PayOnlineActivity extends Activity {
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.pay_money_tv)
    TextView payMoneyTv;
    @Bind(R.id.pay_iv)
    ImageView payIv;
    @Bind(R.id.pay_online_cb)
    CheckBox payOnlineCb;
    @Bind(R.id.pay_online_submit)
    TextView payOnlineSubmit;
    /**
     * Message code by which handleMessage recognises the payment result posted from the worker
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private SweetAlertDialog pDialog;
    /**
     * Seconds shown in the post-payment countdown; it starts at 5 and the countdown runnable
     * lowers it by one per tick.
     */
    private int i = 5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_online);
        // Must follow setContentView, since binding looks the annotated views up in the layout
        // just set; initTopView and initView both use those fields.
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initTopView() {
        Typeface iconfont =  Typeface.createFromAsset(getAssets() , "iconfont/iconfont.ttf");
        pubTitle.setText("在线支付");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    private void initView() {
        String orderid = getIntent().getStringExtra("orderid");
        // A missing "type" extra reads as 0 and selects getPayInfo; any other value selects
        // getShinePay. Both callbacks handle the reply the same way.
        int type = getIntent().getIntExtra("type", 0);

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setTitleText("玩命加载中...");
        // Non-cancelable, so it stays up until one of the callbacks below dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        if (type==0){
        new MyBusiness().getPayInfo(orderid, new MyBusiness.OnConnectFinishListener<ApiPayPay>() {
            @Override
            public void onSuccess(ApiPayPay statu) {
                int errorCode = statu.getErrcode();
                // Only errcode 0 stores the payment string and the price. Any other code just
                // closes the dialog without a message, leaving info as it was.
                if (errorCode == 0) {
                   info = statu.getPay_info();
                   payMoneyTv.setText(statu.getPrice());
                }
                pDialog.dismiss();
            }

            @Override
            public void onError(Exception e) {
                // A request failure closes the dialog and shows a load-failed toast.
                pDialog.dismiss();
                ToastUtil.show(PayOnlineActivity.this, "加载失败");
            }
        });
        }else {
            new MyBusiness().getShinePay(orderid, new MyBusiness.OnConnectFinishListener<ApiPayPay>() {
                @Override
                public void onSuccess(ApiPayPay statu) {
                    int errorCode = statu.getErrcode();
                    if (errorCode == 0) {
                        info = statu.getPay_info();
                        payMoneyTv.setText(statu.getPrice());
                    }
                    pDialog.dismiss();
                }

                @Override
                public void onError(Exception e) {
                    pDialog.dismiss();
                    ToastUtil.show(PayOnlineActivity.this, "加载失败");
                }
            });
        }
    }
    @OnClick({R.id.pub_left,  R.id.pay_online_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.pay_online_submit:
                // payV2 returns only when the payment flow ends. The result map goes back through
                // mHandler because views may only be touched on the main thread.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        PayTask payTask = new PayTask(PayOnlineActivity.this);
                        Map<String, String> result = payTask.payV2(info, true);

                        // Tags the raw result map with SDK_PAY_FLAG so handleMessage can cast and
                        // parse it.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(r);
                payThread.start();
                break;
        }

    }
    private String info;
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it is tied to the main looper. Its messages and the countdown runnables it posts therefore
     * run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验签的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(PayOnlineActivity.this, "支付成功");
                        final MaterialDialog dialog=new MaterialDialog.Builder(PayOnlineActivity.this).build();
                        dialog.setContent("倒计时"+i);
                        dialog.show();
                        // Countdown trace: with i at 5 the dialog first shows 5. Each second i
                        // drops by one and the text updates, down to 0. The tick that takes i to
                        // -1 closes the dialog and finishes the activity, about six seconds after
                        // success. The runnable reposts itself through this.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                i--;
                                if (i<0){
                                    dialog.cancel();
                                    finish();
                                }else {
                                    dialog.setContent("倒计时"+i);
                                    mHandler.postDelayed(this ,1000);
                                }
                            }
                        },1000);
                    } else {
                        // Status 8000 gets its own pending-result toast; every status other than
                        // 9000 and 8000 falls through to the failure toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(PayOnlineActivity.this, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.show(PayOnlineActivity.this, "支付失败");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
