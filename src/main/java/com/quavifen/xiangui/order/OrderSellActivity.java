/*
 * Shows a seller's order page: a web view renders the URL from the launching intent, and a bottom
 * bar offers one action chosen from the order's pay status. The intent extras seed the id, status
 * and buyer contact; init then sets the title bar, loads the page and asks the server for the
 * current status, whose reply drives initSetBtn. The same status field gates onClick, which either
 * opens the shipping screen or confirms and sends a refund agreement, after which init runs again.
 * init also runs on every resume, so the status is fetched again whenever the screen returns to
 * the front.
 */
package com.quavifen.xiangui.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebView;

import dao.ApiDao.ApiTradeDetail;
import dao.ApiDao.RefundStatus;

import okhttp3.Call;
import okhttp3.Response;

import open.tbs.WebCoreClient;
import open.tbs.WebCoreJsInterface;

import tool.ToastUtil;

/**
 * 订单详情
 */

public class OrderSellActivity extends AppCompatActivity {


    @Bind(R.id.pub_left)
    TextView pubLeft;

    @Bind(R.id.pub_right)
    TextView pubRight;

    @Bind(R.id.pub_title)
    TextView pubTitle;

    @Bind(R.id.webview)
    WebView webview;

    @Bind(R.id.btn_left)
    Button btnLeft;

    @Bind(R.id.btn_right)
    Button btnRight;

    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    private String Id = "";
    /**
     * Pay status shared by initSetBtn and onClick; the intent value holds until a server reply
     * overwrites it, and a missing extra gives 0, which hides the bottom bar.
     */
    private int Paystatus = 0;

    private String Url = "http://www.baidu.com";
    private String Name_mobile = "";
    private String Address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        Id = getIntent().getStringExtra("id");
        Paystatus = getIntent().getIntExtra("paystatus", 0);

        Url = getIntent().getStringExtra("url");
        // Name_mobile and Address are not displayed here; they are only forwarded to the shipping
        // screen.
        Name_mobile = getIntent().getStringExtra("name_mobile");
        Address = getIntent().getStringExtra("address");

        init();
    }

    private void init() {
        initTopView();
        initWebView();
        initGetPayStatus();
    }

    /*获取最新订单状态*/
    private void initGetPayStatus() {
        new GetActionBean(OrderSellActivity.this).ApiTradeDetail(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object busObj) {
                ApiTradeDetail mBean = (ApiTradeDetail) busObj;
                // Status and buttons change only when errcode is 0; any other code leaves the
                // previous status and buttons as they were.
                if (mBean.getErrcode() == 0) {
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

    private void initSetBtn(){
        // Mapping: 0, 3 to 6 and 8 hide the bar; 1 or 2 show only the right button as the ship
        // action; 7 shows it as agree-refund. Any other value, e.g. 9, leaves visibility as the
        // last call set it.
        if(Paystatus == 0){
            llBottom.setVisibility(View.GONE);
        }else if(Paystatus == 1 || Paystatus == 2){
            llBottom.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("我要发货");
        }else if(Paystatus == 3 || Paystatus == 4 || Paystatus == 5 || Paystatus == 6 || Paystatus == 8){
            llBottom.setVisibility(View.GONE);
        }else if(Paystatus == 7){
            llBottom.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText("同意退款");
        }
    }


    private void initWebView() {
        webview.loadUrl(Url);
        webview.getSettings().setJavaScriptEnabled(true);
        // Exposes WebCoreJsInterface to page scripts under the name APP, which is why JavaScript
        // is enabled on the line before.
        webview.addJavascriptInterface(new WebCoreJsInterface(OrderSellActivity.this), "APP");
        webview.setWebViewClient(new WebCoreClient(OrderSellActivity.this, webview));
    }


    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        // btn_left is bound to this handler too but has no case, so its clicks have no effect.
        switch (view.getId()) {
            //我要发货 or 同意退款
            case R.id.btn_right:
                // Same status ranges as initSetBtn, so the action matches the label shown: 1 or 2
                // opens shipping with the order id and buyer contact, 7 asks for confirmation
                // first.
                if(Paystatus == 1 || Paystatus == 2){
                    Intent mIntent = new Intent(this, DeliverGoodsActivity.class);
                    mIntent.putExtra("id",Id);
                    mIntent.putExtra("name_mobile",Name_mobile);
                    mIntent.putExtra("address",Address);
                    startActivity(mIntent);
                }else if(Paystatus == 7){
                    new MaterialDialog.Builder(this)
                            .title("温馨提示")
                            .content("当您同意退货后，货款会立刻返回买家账户，请再次确认。")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Only the positive button sends the refund agreement; the
                                    // negative callback is empty, so the dialog just closes.
                                    initApiTradeAgreeRefund();
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).show();
                }
                break;
        }
    }

    /*同意退款*/
    private void initApiTradeAgreeRefund() {
        new GetActionBean(OrderSellActivity.this).ApiTradeAgreeRefund(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object busObj) {
                Logger.d(s);
                RefundStatus mBean = (RefundStatus) busObj;
                if (mBean.getErrcode() == 0) {
                    // On success the returned status is stored and init runs again, reloading the
                    // page and fetching the status from the server; the message toast shows
                    // whatever the errcode.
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

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("订单信息");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Running init on each resume refreshes the status after returning from the shipping screen;
     * on first launch it runs right after the call in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }


}
