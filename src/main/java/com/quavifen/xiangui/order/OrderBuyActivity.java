/*
 * Shows an order's page in an embedded web view, with one or two action buttons below it chosen
 * from the order's status code: pay, close the trade, request or cancel a refund, or confirm
 * receipt. The status first comes from the Intent and is then refreshed from the server by
 * initGetPayStatus. The Paystatus field that results drives both the button layout in initSetBtn
 * and the action taken in onClick. Closing and confirming finish the screen on success, while
 * refund actions store the returned status and rerun init. Payment runs through the Alipay SDK on
 * a worker thread and reports back through mHandler on the main thread.
 */
package com.quavifen.xiangui.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.BoughtActivity;
import com.quavifen.xiangui.operation.GetActionBean;
import com.quavifen.xiangui.operation.GetOrderPayBean;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebView;

import dao.ApiDao.ApiOrderPay;
import dao.ApiDao.ApiTradeDetail;
import dao.ApiDao.PubStatus;
import dao.ApiDao.RefundStatus;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import open.alipay.PayResult;
import open.tbs.WebCoreClient;
import open.tbs.WebCoreJsInterface;

import tool.ToastUtil;

public class OrderBuyActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Marks payment-result messages; handleMessage reacts only to this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String Id = "";
    private int Paystatus = 0;
    private String Url = "http://www.baidu.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        Id = getIntent().getStringExtra("id");
        // getIntExtra yields 0 when the extra is absent, which is treated exactly like a real
        // status 0 until the server answers.
        Paystatus = getIntent().getIntExtra("paystatus", 0);
        // The Intent's url replaces the field's initial value and is null if the extra is missing.
        Url = getIntent().getStringExtra("url");
        // onResume also calls init, so on a fresh start the page loads and the status is requested
        // twice.
        init();
    }

    private void init() {
        initTopView();
        initWebView();
        // The status request is asynchronous, so the buttons keep their layout-file state until it
        // returns with errcode 0; any other errcode leaves them unchanged and shows nothing.
        initGetPayStatus();
    }

    private void initGetPayStatus() {
        new GetActionBean(this).ApiTradeDetail(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                ApiTradeDetail mBean = (ApiTradeDetail) bean;
                if (mBean.getErrcode() == 0) {
                    // The server's status overwrites the Intent value, and initSetBtn must run
                    // after this because it reads only the field.
                    Paystatus = mBean.getData().getPaystatus();
                    initSetBtn();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, Id);
    }

    /**
     * 根据订单状态设置底部按钮
     */
    private void initSetBtn() {
        // Views keep whatever visibility an earlier call gave them, so each branch sets the ones
        // it relies on; for example, status 3 shows both buttons labelled request refund and
        // confirm receipt, and a status outside 0 to 8 leaves the bar as it was.
        if (Paystatus == 0) {
            llBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setText("关闭交易");
            btnRight.setText("我要付款");
        } else if (Paystatus == 1 || Paystatus == 2) {
            llBottom.setVisibility(View.VISIBLE);
            btnLeft.setText("申请退款");
            btnRight.setVisibility(View.GONE);
        } else if (Paystatus == 3 || Paystatus == 4) {
            llBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setText("申请退款");
            btnRight.setText("确认收货");
        } else if (Paystatus == 5 || Paystatus == 8) {
            // With the bar hidden, neither button can be pressed in these statuses, and onClick
            // has no branch for them.
            llBottom.setVisibility(View.GONE);
        } else if (Paystatus == 6) {
            llBottom.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setText("关闭交易");
            btnRight.setText("确认收货");
        } else if (Paystatus == 7) {
            llBottom.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText("取消退款");
            btnRight.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        webview.loadUrl(Url);
        webview.getSettings().setJavaScriptEnabled(true);//设置允许js代码
        // Scripts on the page can call WebCoreJsInterface through the global name APP.
        webview.addJavascriptInterface(new WebCoreJsInterface(this),"APP");
        webview.setWebViewClient(new WebCoreClient(this,webview));
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        // These branches mirror the labels set in initSetBtn; for example, with status 6 the left
        // button closes the trade and the right one confirms receipt, and a status with no branch
        // makes the tap do nothing.
        switch (view.getId()) {
            case R.id.btn_left:
                if (Paystatus == 0 || Paystatus == 6) {
                    initApiTradeClose();
                } else if (Paystatus == 1 || Paystatus == 2 ||
                        Paystatus == 3 || Paystatus == 4) {
                    initApiTradeRequestRefund();
                } else if (Paystatus == 7) {
                    initApiTradeCancelRefund();
                }
                break;
            case R.id.btn_right:
                if (Paystatus == 0) {
                    initApiOrderPay();
                } else if (Paystatus == 3 || Paystatus == 4
                        || Paystatus == 6) {
                    initApiTradeConfirm();
                }
                break;
        }
    }

    /**
     * 取消退款
     */
    private void initApiTradeCancelRefund() {
        new GetActionBean(this).ApiTradeCancelRefund(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                RefundStatus mBean = (RefundStatus) bean;
                if (mBean.getErrcode() == 0) {
                    // The returned status is stored at once, then init reloads the page and
                    // requests the status again, so the value from initGetPayStatus replaces this
                    // one when it arrives.
                    Paystatus = mBean.getPaystatus();
                    init();
                }
                // The server message is shown for success and for any other errcode alike.
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, Id);
    }

    /**
     * 申请退款
     */
    private void initApiTradeRequestRefund() {
        new GetActionBean(this).ApiTradeRequestRefund(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                RefundStatus mBean = (RefundStatus) bean;
                if (mBean.getErrcode() == 0) {
                    // Same flow as cancelling a refund: store the returned status, then refresh
                    // everything.
                    Paystatus = mBean.getPaystatus();
                    init();
                }
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, Id);
    }

    /**
     * 立即付款
     */
    private void initApiOrderPay() {
        new GetOrderPayBean(this).ApiOrderPay(new GetOrderPayBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiOrderPay mBean = (ApiOrderPay) bean;
                if (mBean.getErrcode() == 0) {
                    // pay_info is passed unchanged to the SDK and is not inspected here.
                    String info = mBean.getPay_info();
                    initAliPaySdk(info);
                } else {
                    ToastUtil.show(getApplicationContext(), mBean.getMessage());
                }
            }

            // Although declared inside the callback object, this method posts to the activity's
            // mHandler with SDK_PAY_FLAG.
            private void initAliPaySdk(final String info) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the payment flow ends, so it runs on this separate
                        // thread; true asks the SDK to show its loading indicator.
                        PayTask alipay = new PayTask(OrderBuyActivity.this);
                        Map<String, String> result = alipay.payV2(info, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result map is handed back to the main thread through mHandler, where
                        // changing the UI is allowed.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, Id);
    }

    /**
     * 确认收货
     */
    private void initApiTradeConfirm() {
        new GetActionBean(this).ApiTradeConfirm(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
                    // Success closes the screen, and the following toast still shows because it
                    // uses the application context.
                    finish();
                }
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, Id);
    }

    /**
     * 关闭交易
     */
    private void initApiTradeClose() {
        new GetActionBean(this).ApiTradeClose(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
                    finish();
                }
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, Id);
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("订单信息");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderBuyActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        // Because init runs on every resume, for example when returning from the payment flow, the
        // page and buttons follow the latest server status.
        super.onResume();
        init();
    }

    /**
     * Built without a Looper argument, the handler attaches to the thread creating the activity,
     * the main thread, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast matches the Map that payRunnable stored in msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show(OrderBuyActivity.this,"支付成功");
                        // On success the local status becomes 1, the screen finishes, and the
                        // bought-orders screen opens with an Intent built from the application
                        // context.
                        Paystatus=1;
                        finish();
                        startActivity(new Intent(getApplicationContext(),BoughtActivity.class));
                    } else {
                        // Any other result resets the field to 0, so the buttons offer payment
                        // again until the status refresh replaces it.
                        Paystatus=0;
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(OrderBuyActivity.this, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtil.show(OrderBuyActivity.this,"支付失败");
                        }
                    }
                    // Both branches reach init, which reloads the page and requests the status
                    // again, including after finish in the success branch.
                    init();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
