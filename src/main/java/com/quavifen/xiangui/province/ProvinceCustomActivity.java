/*
 * Lets the user pick a place and returns it to the caller through setResult(1001) and finish. The
 * place comes either from drilling through city lists fetched from the api_city endpoint or from
 * the device's current location. onCreate binds views, registers for EventBus, builds a progress
 * dialog, starts AMap location and loads the top list. Row taps arrive as PovinceCustomEventbus
 * events; for type 1 the handler fetches the tapped row's children. The fields bean, position,
 * iSel and mSelectLocation carry state between these calls. The header buttons, the back key and
 * the location text all finish through initCallBack.
 */
package com.quavifen.xiangui.province;

import adapter.PovinceCustomAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quavifen.xiangui.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiCityQuery;
import dao.ApiDao.TypeList;
import dao.PovinceCustomEventbus;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tool.ToastUtil;

public class ProvinceCustomActivity extends AppCompatActivity {
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.lv_main)
    ListView lvMain;


    /**
     * Accumulated place-name path that the drill-down returns when it ends.
     */
    private String mSelectLocation = "";

    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Becomes true once an accurate fix has been shown; it gates the tap on tv_location.
     */
    public Boolean isAmapLocation = false;

    /**
     * Counts the levels successfully drilled into; reaching 3 ends the pick.
     */
    private int iSel = 0;

    /**
     * Not reassigned in this class, so the first request loads the top level.
     */
    int parentid = 0;

    private PovinceCustomAdapter mAdapter;
    /**
     * Last list response; the adapter, the confirm button and the event handler all index into its
     * data.
     */
    TypeList bean;
    private SweetAlertDialog pDialog;

    /**
     * Row index last reported over the event bus; reset to 0 whenever a new list arrives.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setTitleText("数据载入中...");
        // The user cannot dismiss it while a list request is pending; both list callbacks dismiss
        // it on success and on error.
        pDialog.setCancelable(false);
        initAmap();
        initTopView();
        initListView();
    }

    /**
     * 初始化高德定位
     */
    private void initAmap() {
        tvLocation.setText("正在定位中...");
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        String mProvince = amapLocation.getProvince();
                        String mCity = amapLocation.getCity();
                        String mDistrict = amapLocation.getDistrict();

                        // Produces e.g. "P C D" with single spaces; this exact text is later sent
                        // as the query keyword and returned as the place name.
                        String myLocation = mProvince + " " + mCity + " " + mDistrict;
                        float accuracy = amapLocation.getAccuracy();
                        // A fix with accuracy 1500 is ignored and the client reports again 10
                        // seconds later; a later fix with accuracy 40 is accepted and stops
                        // location, so no further fix overwrites the text.
                        if (accuracy < 1000) {
                            deactivate();
                            tvLocation.setText(myLocation);
                            isAmapLocation = true;
                        }
                    } else {
                        Logger.e("AmapError location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        // Continuous mode with a 10000 ms interval, so updates keep coming until deactivate stops
        // them.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mLocationOption.setInterval(10000);//可选，设置定位间隔。默认为2秒
        mLocationOption.setWifiActiveScan(false);//可选，设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setMockEnable(false);//可选，设置是否允许模拟位置,默认为true，允许模拟位置
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void initListView() {
        pDialog.show();
        OkGo.post(Urls.Action("api_city"))
                .tag(this)
                .params("act", "list")
                .params("parentid", parentid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String content, Call call, Response response) {
                        pDialog.dismiss();
                        Logger.d(content);
                        bean = new Gson().fromJson(content, TypeList.class);
                        // Resets the selection so the confirm button defaults to the first row of
                        // the new list.
                        position = 0;
                        if (bean.getErrcode() == 0) {
                            mAdapter = new PovinceCustomAdapter(getApplicationContext(), bean);
                            lvMain.setAdapter(mAdapter);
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

    private void initNextListView(final TypeList.DataBean mBean) {
        Logger.d("iSel:" + iSel);
        pDialog.show();
        // The current-location row is offered only at the top level and stays hidden from the
        // first drill-down on.
        llLocation.setVisibility(View.GONE);
        // The path grows by each tapped title plus a trailing space, and it is appended once the
        // request succeeds, so the returned name holds every level picked.
        OkGo.post(Urls.Action("api_city"))
                .tag(this)
                .params("act", "list")
                .params("parentid", mBean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String content, Call call, Response response) {
                        Logger.d(content);
                        pDialog.dismiss();
                        bean = new Gson().fromJson(content, TypeList.class);
                        position = 0;
                        mSelectLocation = mSelectLocation + mBean.getTitle() + " ";
                        if (bean.getErrcode() == 0) {
                            // The top list is shown with iSel 0. A tap on a row fetches its
                            // children and makes iSel 1, and the next tap makes it 2. The third
                            // tap makes it 3 and returns the three-title path with that row's id
                            // instead of showing its children.
                            iSel++;
                            if (iSel == 3) {
                                initCallBack(mSelectLocation, String.valueOf(mBean.getId()));
                            } else {
                                mAdapter = new PovinceCustomAdapter(getApplicationContext(), bean);
                                lvMain.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // A non-zero errcode ends the pick at once, returning the path so far
                            // with the tapped row's id.
                            initCallBack(mSelectLocation, String.valueOf(mBean.getId()));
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
     * Puts the place name under "provice" and its id under "proviceId", sets result code 1001 and
     * finishes. Every exit this screen takes goes through here.
     */
    private void initCallBack(String Provcie, String proviceId) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("provice", Provcie);
        b.putString("proviceId", proviceId);
        i.putExtras(b);
        setResult(1001, i);
        finish();
    }

    private void initTopView() {
        // The left button draws its glyph from this bundled icon font.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("选择所在地");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubRight.setTextSize(15);
        pubRight.setText("确定");
    }

    @OnClick({R.id.pub_left, R.id.pub_right, R.id.tv_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pub_left:
                // The back arrow returns "-1" as the name with an empty id instead of a place.
                initCallBack("-1", "");
                break;
            case R.id.pub_right:
                // Guards against a missing or empty list; position is reset to 0 on each load, so
                // with no rows the tap does nothing.
                if (bean == null || bean.getData() == null || position < 0 || position >= bean.getData().size()) {
                    break;
                }
                // Returns only the selected row's own title, not the accumulated mSelectLocation
                // path, together with that row's id.
                initCallBack(bean.getData().get(position).getTitle(), String.valueOf(bean.getData().get(position).getId()));
                break;
            case R.id.tv_location:
                //如果已经定位成功
                if (isAmapLocation) {
                    // The displayed address is first converted to an id on the server before
                    // anything is returned.
                    initGetCodeCallBack();

                } else {
                    ToastUtil.show(this, "数据尚在定位中");
                }

                break;
        }
    }

    /**
     * 地址获取转换回调
     */
    private void initGetCodeCallBack() {
        // Unlike the list requests, this one shows no progress dialog.
        OkGo.post(Urls.Action("api_city"))
                .tag(this)
                .params("act", "query")
                .params("kwd", tvLocation.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String content, Call call, Response response) {
                        Logger.d(content);
                        ApiCityQuery mApiCityQuery = new Gson().fromJson(content, ApiCityQuery.class);
                        if (mApiCityQuery.getErrcode() == 0) {
                            initCallBack(tvLocation.getText().toString().trim(), "" + mApiCityQuery.getData());

                        } else {
                            ToastUtil.show(getApplicationContext(), mApiCityQuery.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(), "Error:接口或网络异常");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests tagged with this activity so their callbacks stop before the
        // views go away.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        // Null after a successful fix, because deactivate already destroyed the client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    public void deactivate() {
        mLocationListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Clearing the field lets onDestroy skip destroying the client a second time.
        mLocationClient = null;
    }

    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed()");
        // Back also returns "-1" with an empty id before the default back handling runs.
        initCallBack("-1", "");
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread, so the handler can touch views and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPovinceCustomEventbus(PovinceCustomEventbus data) {
        // Events of any other type only record the row for the confirm button.
        position = data.getPosition();
        if (data.getType() == 1) {
            // Indexes the last loaded list, so the event's position must refer to that same list.
            TypeList.DataBean getData = bean.getData().get(position);
            initNextListView(getData);
        }

    }
}
