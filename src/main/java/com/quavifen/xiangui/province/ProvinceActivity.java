/*
 * Lets the user pick a region in up to three levels, or take the current position, and returns the
 * choice to the caller through setResult. Startup builds a progress dialog, starts low-power
 * location updates, and loads the top-level list for parent id 0. Each tap fetches the children of
 * the tapped entry, appending its title to the running text and counting levels in iSel; the third
 * successful fetch, or a reply with a nonzero errcode, ends the pick. Tapping the located text
 * looks up that text's id on the server, and back returns "-1" with an empty id; every exit goes
 * through initCallBack with result code 1001.
 */
package com.quavifen.xiangui.province;

import adapter.PovinceAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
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
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.ApiCityQuery;
import dao.ApiDao.TypeList;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class ProvinceActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_main)
    ListView lvMain;

    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Bind(R.id.ll_location)
    LinearLayout llLocation;

    private SweetAlertDialog pDialog;

    /*地址适配器*/
    private PovinceAdapter mAdapter;

    /**
     * Holds the list shown now; each successful fetch replaces it, so the item click handler reads
     * positions from the newest level.
     */
    TypeList bean;

    /**
     * Accumulates tapped titles, each followed by a space, e.g. after province A and city B it
     * holds "A B ".
     */
    private String mSelectLocation = "";

    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = null;
    public AMapLocationClientOption mLocationOption = null;

    /*是否定位到数据*/
    public Boolean isAmapLocation = false;

    /**
     * Counts levels fetched after the first list; reaching 3 ends the selection.
     */
    private int iSel = 0;

    /**
     * Parent id for the top-level request only; deeper requests pass the tapped entry's id.
     */
    int parentid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);

        // One dialog instance is shown by initListView and initNextListView and dismissed in both
        // callbacks of each request.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setTitleText("数据载入中...");
        pDialog.setCancelable(false);                                               //设置加载框不可取消

        initAmap();
        initTopView();
        initListView();
    }


    /*初始化amap*/
    private void initAmap() {
        tvLocation.setText("正在定位中...");
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        String getProvince = amapLocation.getProvince();
                        String getCity = amapLocation.getCity();
                        String getDistrict = amapLocation.getDistrict();
                        String myLocation = getProvince + " " + getCity + " " + getDistrict;

                        //判断是否达到定位精度(单位:米)
                        if (amapLocation.getAccuracy() < 1000) {
                            deactivate();
                            tvLocation.setText(myLocation);
                            // Set only here, so tapping tv_location shows a waiting toast until a
                            // fix under 1000 m arrives.
                            isAmapLocation = true;
                        }

                    } else {
                        //定位失败
                        Logger.e("AmapError" + "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //持续定位，达到定位精度后停止：
        mLocationOption.setOnceLocation(false);
        mLocationOption.setOnceLocationLatest(true);
        //获取地址信息：
        mLocationOption.setNeedAddress(true);
        //定位间隔10秒
        mLocationOption.setInterval(10000);
        // Wi-Fi active scans, mock locations and the location cache are turned off for every
        // update.
        mLocationOption.setWifiActiveScan(false);
        mLocationOption.setMockEnable(false);
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /*获取列表接口*/
    private void initListView() {
        pDialog.show();
        // tag(this) lets onDestroy cancel every request this screen started through cancelTag.
        OkGo.post(Urls.Action("api_city"))
                .tag(this)
                .params("act", "list")
                .params("parentid", parentid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(), "Error:接口或网络异常");
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        pDialog.dismiss();
                        Logger.d(s);
                        bean = new Gson().fromJson(s, TypeList.class);
                        // The adapter is set only on errcode 0; on other codes the message is
                        // shown and the list stays empty.
                        if (bean.getErrcode() == 0) {
                            mAdapter = new PovinceAdapter(getApplicationContext(), bean);
                            lvMain.setAdapter(mAdapter);
                        } else {
                            ToastUtil.show(getApplicationContext(), bean.getMessage());
                        }
                    }
                });

        //点击事件
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index into whichever list bean holds now, which initNextListView
                // replaces at each level.
                final TypeList.DataBean getData = bean.getData().get(position);
                initNextListView(getData);
            }
        });

    }

    /*切换地址列表*/
    private void initNextListView(final TypeList.DataBean mBean) {
        Logger.d("iSel:" + iSel);
        pDialog.show();
        // Hides the located-address row once the user starts picking by hand; nothing on this
        // screen shows it again.
        llLocation.setVisibility(View.GONE);
        OkGo.post(Urls.Action("api_city"))
                .tag(this)
                .params("act", "list")
                .params("parentid", mBean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(), "Error:接口或网络异常");
                        pDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        pDialog.dismiss();
                        // The title is appended whenever the server replies, even with a nonzero
                        // errcode, so the result text always ends with the last tapped entry.
                        mSelectLocation += mBean.getTitle() + " ";
                        bean = new Gson().fromJson(s, TypeList.class);
                        if (bean.getErrcode() == 0) {
                            iSel++;
                            // Trace: province tap gives iSel 1 and shows cities; city tap gives 2
                            // and shows districts; district tap fetches, reaches 3 and returns the
                            // district's id without showing the fetched list.
                            if (iSel == 3) {
                                initCallBack(mSelectLocation, String.valueOf(mBean.getId()));
                            } else {
                                mAdapter = new PovinceAdapter(getApplicationContext(), bean);
                                lvMain.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A nonzero errcode ends the pick at the current level, e.g. a city
                            // whose fetch reports an error returns after two taps with the city's
                            // id.
                            initCallBack(mSelectLocation, String.valueOf(mBean.getId()));
                        }
                    }
                });
    }

    /**
     * Result code 1001 carries the text under "provice" and the id under "proviceId"; the activity
     * finishes right after.
     */
    private void initCallBack(String location, String proviceId) {
        //结果回调
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("provice", location);
        bundle.putString("proviceId", proviceId);
        intent.putExtras(bundle);
        setResult(1001, intent);
        finish();
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("选择所在地");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }


    @OnClick({R.id.pub_left, R.id.tv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                // "-1" with an empty id is the result for leaving without a choice; onBackPressed
                // sends the same.
                initCallBack("-1", "");
                break;
            case R.id.tv_location:
                if (isAmapLocation) {
                    initGetCodeCallBack();
                } else {
                    ToastUtil.show(this, "数据尚在定位中");
                }
                break;
        }
    }

    private void initGetCodeCallBack() {
        OkGo.post(Urls.Action("api_city"))
                .tag(this)
                .params("act", "query")
                .params("kwd", tvLocation.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(), "Error:接口或网络异常");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d(s);
                        ApiCityQuery mApiCityQuery = new Gson().fromJson(s, ApiCityQuery.class);
                        if (mApiCityQuery.getErrcode() == 0) {
                            initCallBack(tvLocation.getText().toString().trim(), mApiCityQuery.getData() + "");
                        } else {
                            ToastUtil.show(getApplicationContext(), mApiCityQuery.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity; the null check matters because
        // deactivate may already have released and nulled the client.
        OkGo.getInstance().cancelTag(this);
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        // Stops and releases the client once one accurate fix arrives; nulling it makes onDestroy
        // skip a second release.
        mLocationListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed()");
        initCallBack("-1", "");
        super.onBackPressed();
    }


}
