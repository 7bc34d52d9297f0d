/*
 * Lets the user ship an order by courier: it shows the recipient line and address passed in the
 * Intent, offers courier companies fetched from the server, and submits the chosen company id with
 * a typed tracking number. The chosen company's id travels from the dialog callback to the submit
 * step as the tag of tvCom, so a company must be picked before submitting. A success response
 * closes the screen, and the server's message is shown either way.
 */
package com.quavifen.xiangui.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiExpressList;
import dao.ApiDao.PubStatus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class DeliverGoodsActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.tv_name_mobile)
    TextView tvNameMobile;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_com)
    TextView tvCom;
    @Bind(R.id.ll_com)
    LinearLayout llCom;
    @Bind(R.id.edt_no)
    EditText edtNo;
    @Bind(R.id.ll_industry_type)
    LinearLayout llIndustryType;
    @Bind(R.id.btn_add)
    Button btnAdd;

    /**
     * Order id, recipient line and address come from the Intent; getStringExtra returns null for a
     * missing extra, which then replaces these empty defaults.
     */
    private String Id = "";
    private String Name_mobile = "";
    private String Address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods);
        ButterKnife.bind(this);
        // The extras are read before init because initSetData displays them straight away.
        Id = getIntent().getStringExtra("id");
        Name_mobile = getIntent().getStringExtra("name_mobile");
        Address = getIntent().getStringExtra("address");
        init();
    }

    private void init() {
        initTopView();
        initSetData();
    }

    private void initSetData() {
        tvNameMobile.setText(Name_mobile);
        tvAddress.setText(Address);
    }

    private void initTopView() {
        // Loads the icon font from assets; pubLeft shows a glyph from it and acts as the back
        // button.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("快递发货");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliverGoodsActivity.this.finish();
            }
        });
    }

    /**
     * Handles both bound views by id; any other id does nothing.
     */
    @OnClick({R.id.ll_com, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_com:
                initDialogSelCom();
                break;
            case R.id.btn_add:
                initApiExpressAdd();
                break;
        }
    }

    private void initApiExpressAdd() {
        String order_id = Id;
        // The tag holds the company id stored by the list dialog, not the displayed name, and its
        // string form is sent as express_co.
        String express_co = tvCom.getTag().toString();
        // There is no local check on the tracking number; after trimming, an empty string is sent
        // as is.
        String express_no = edtNo.getEditableText().toString().trim();
        new GetActionBean(this).ApiExpressAdd(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                PubStatus mBean = (PubStatus) bean;
                // errcode 0 means success; the toast after finish still appears because it uses
                // the application context.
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
        }, order_id, express_co, express_no);
    }

    private void initDialogSelCom() {
        // The company list is requested on every tap rather than cached, so the dialog always
        // reflects the latest response.
        new GetListBean(this).ApiExpressList(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                final ApiExpressList mBean = (ApiExpressList) bean;
                if (mBean.getErrcode() == 0) {
                    List<ApiExpressList.DataBean> mList = mBean.getData();
                    // Titles keep the server's order, so a dialog position indexes the same entry
                    // in mBean.getData().
                    List<String> mArr = new ArrayList<>();
                    for (ApiExpressList.DataBean mData : mList) {
                        mArr.add(mData.getTitle());
                    }
                    MaterialDialog.ListCallback mCallback = new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            tvCom.setText(text);
                            // For example, picking the third title stores getData().get(2).getId()
                            // as the tag, which initApiExpressAdd later sends.
                            tvCom.setTag(mBean.getData().get(position).getId());
                        }
                    };
                    new MaterialDialog.Builder(DeliverGoodsActivity.this)
                            .title("请选择物流公司")
                            .items(mArr)
                            .itemsCallback(mCallback)
                            .show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed fetch is only logged, so no dialog or toast appears.
                Logger.e(e.toString());
            }
        });

    }

}
