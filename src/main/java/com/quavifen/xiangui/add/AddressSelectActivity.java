/*
 * Shows the user's saved addresses, either receiving or sending ones depending on the "title"
 * extra, and returns the tapped address to the caller as an activity result. onCreate binds the
 * views and builds a non-cancelable progress dialog. initView then shows the dialog, sets the
 * result code and posts a list request. Its success callback stores the response in mBean,
 * installs a new adapter and attaches the item listener. Every exit goes through initCallBack,
 * which packs the id, address and name/phone into extras and finishes. The bottom button opens an
 * editing screen for the current kind, and onRestart reloads the list when the user comes back.
 */
package com.quavifen.xiangui.add;

import adapter.AddressSelectAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.MyAddressPutActivity;
import com.quavifen.xiangui.fragment4.MyAddressSendActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiUserAddress;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class AddressSelectActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.btn_onclick)
    Button btnOnclick;

    /**
     * The "title" extra; it selects the request and result code in initView and onRestart, and is
     * shown in the header.
     */
    private String title;
    private SweetAlertDialog pDialog;
    private AddressSelectAdapter mAdapter;
    private ApiUserAddress mBean;
    /**
     * Result code passed to setResult and used to pick the editing screen. initView sets 1005 for
     * receiving and 1006 for sending; an unrecognised title keeps the default 1005.
     */
    private int CallBackCode = 1005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        // Binding must come before initTopView and initView, which use pubTitle, pubLeft and
        // listview.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setTitleText("数据载入中...");
        // The dialog cannot be dismissed by the user, so it stays up until one of the request
        // callbacks dismisses it.
        pDialog.setCancelable(false);
        initTopView();
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns, for example from the editing screen opened by btn_onclick,
        // and re-fetches so new addresses appear. The dialog is not shown here, and CallBackCode
        // keeps the value initView gave it.
        switch (title) {
            case "选择收货地址":
                initPut();
                break;
            case "选择发货地址":
                initSent();
                break;
            default:
                ToastUtil.show(getApplicationContext(), "title error");
                break;
        }
    }

    private void initView() {
        pDialog.show();
        switch (title) {
            case "选择收货地址":
                CallBackCode = 1005;
                initPut();
                break;
            case "选择发货地址":
                CallBackCode = 1006;
                initSent();
                break;
            default:
                ToastUtil.show(getApplicationContext(), "title error");
                break;
        }
    }

    private void initSent() {
        // Posts act=list with typeid 1 (sending addresses) for the current user's userkey from
        // MainFragmentActivity.data. A nonzero errcode leaves the list unchanged.
        OkGo.post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "list")
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())
                .params("typeid", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Logger.d(body);
                        pDialog.dismiss();
                        // The body is parsed with Gson; errcode 0 marks success.
                        ApiUserAddress bean = new Gson().fromJson(body, ApiUserAddress.class);
                        if (bean.getErrcode() == 0) {
                            mBean = bean;
                            // mBean is replaced before the new adapter is set, so the item
                            // listener indexes the same data the list now shows.
                            mAdapter = new AddressSelectAdapter(getApplicationContext(), mBean);
                            listview.setAdapter(mAdapter);
                            initOnItemClickListener();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Covers network and HTTP failures. The dialog is dismissed here too,
                        // because it is not cancelable and would otherwise block the screen.
                        ToastUtil.show(getApplicationContext(), "Error:接口或网络异常");
                        pDialog.dismiss();
                    }
                });
    }

    private void initPut() {
        // Same request as initSent but with typeid 0 (receiving addresses). On a nonzero errcode
        // it shows the server's message.
        OkGo.post(Urls.Action("api_useraddress"))
                .tag(this)
                .params("act", "list")
                .params("userkey", MainFragmentActivity.data.getData().getUserkey())
                .params("typeid", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Logger.d(body);
                        pDialog.dismiss();
                        ApiUserAddress bean = new Gson().fromJson(body, ApiUserAddress.class);
                        if (bean.getErrcode() == 0) {
                            mBean = bean;
                            mAdapter = new AddressSelectAdapter(getApplicationContext(), mBean);
                            listview.setAdapter(mAdapter);
                            initOnItemClickListener();
                        } else {
                            ToastUtil.show(getApplicationContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(), "Error:接口或网络异常");
                        pDialog.dismiss();
                    }
                });
    }

    /**
     * The listener reads mBean at click time, so position always indexes the most recently shown
     * list.
     */
    private void initOnItemClickListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The numeric id becomes a string through concatenation with "", for example 42
                // gives "42". The name info joins fullname and phone with one space.
                String mId = "" + mBean.getData().get(position).getId();
                String mSelectString = mBean.getData().get(position).getAddress();
                String mNameInfo = mBean.getData().get(position).getFullname() + " " + mBean.getData().get(position).getPhone();
                initCallBack(mId, mSelectString,mNameInfo);
            }
        });
    }

    /**
     * Puts "id", "content" and "nameinfo" into the result extras. The result code is CallBackCode
     * rather than RESULT_OK, which lets the caller tell a receiving pick (1005) from a sending one
     * (1006). Empty strings mean nothing was chosen.
     */
    private void initCallBack(String id, String content,String nameinfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("content", content);
        bundle.putString("nameinfo",nameinfo);
        intent.putExtras(bundle);
        setResult(CallBackCode, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed()");
        // The empty result is set before super.onBackPressed finishes the activity, so the caller
        // always gets the "nothing chosen" extras on back.
        initCallBack("", "","");
        super.onBackPressed();
        pDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so their callbacks do not touch
        // views or the dialog after destruction.
        OkGo.getInstance().cancelTag(this);
        pDialog.dismiss();
    }

    /**
     * Loads the icon font from assets so the text of pubLeft renders as an icon glyph. The header
     * shows the title taken from the extra.
     */
    private void initTopView() {
        //初始化字体类
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        //赋值
        pubTitle.setText(title);
        //初始化左上角
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    @OnClick({R.id.pub_left, R.id.btn_onclick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                initCallBack("", "","");
                break;
            case R.id.btn_onclick:
                // Opens the matching address editor: MyAddressPutActivity for 1005,
                // MyAddressSendActivity for 1006. Coming back triggers onRestart, which reloads
                // the list.
                if (CallBackCode == 1005) {
                    startActivity(new Intent(this, MyAddressPutActivity.class));
                } else if (CallBackCode == 1006) {
                    startActivity(new Intent(this, MyAddressSendActivity.class));
                }
                break;
        }
    }
}
