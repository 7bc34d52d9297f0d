/*
 * Lets the user pick a category (service, goods or industry, per the "title" extra) and returns
 * its id and name as an activity result with code 1002, 1003 or 1004. initView shows the progress
 * dialog and posts one list request. Each successful response is stored in the shared field bean,
 * gets a new adapter and re-attaches the item listener, which reads bean at click time. Service
 * and goods picks return at once. Industry picks drill down through initNextListView until the
 * server reports no deeper level. The back arrow and back key return empty strings.
 */
package com.quavifen.xiangui.add;

import adapter.CategoryAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import config.Urls;

import dao.ApiDao.TypeList;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class CategoryActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_main)
    ListView lvMain;

    private String title;
    private SweetAlertDialog pDialog;
    private CategoryAdapter mAdapter;
    /**
     * The list currently shown; each successful response replaces it, so item positions index the
     * latest data.
     */
    private TypeList bean;
    /**
     * Result code set in initView; it also decides whether a tap returns at once or drills down.
     * For an unrecognised title it stays 0, which takes the drill-down path.
     */
    private int CallBackCode;
    /**
     * For industry, the path of titles picked so far, each followed by a space, e.g. "A " then "A
     * B ". For service and goods it is just the tapped title.
     */
    private String mSelectString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        pDialog.setTitleText("数据载入中...");
        pDialog.setCancelable(false);
        initTopView();
        initView();
    }

    private void initView() {
        pDialog.show();
        switch (title) {
            case "服务类别":
                CallBackCode = 1002;
                initService();
                break;
            case "物品类别":
                CallBackCode = 1003;
                initGoods();
                break;
            case "行业分类":
                CallBackCode = 1004;
                initIndustry();
                break;
            default:
                ToastUtil.show(getApplicationContext(), "title error");
                break;
        }
    }

    private void initService() {
        OkGo.post(Urls.Action("api_class"))
                .tag(this)
                .params("act", "serviceclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Logger.d(body);
                        pDialog.dismiss();
                        bean = new Gson().fromJson(body, TypeList.class);
                        if (bean.getErrcode() == 0) {
                            mAdapter = new CategoryAdapter(getApplicationContext(), bean);
                            lvMain.setAdapter(mAdapter);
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

    private void initGoods() {
        OkGo.post(Urls.Action("api_class"))
                .tag(this)
                .params("act", "goodsclasslist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Logger.d(body);
                        pDialog.dismiss();
                        bean = new Gson().fromJson(body, TypeList.class);
                        if (bean.getErrcode() == 0) {
                            mAdapter = new CategoryAdapter(getApplicationContext(), bean);
                            lvMain.setAdapter(mAdapter);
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

    private void initIndustry() {
        // typeid "" asks for the top level of the industry tree; deeper levels pass the parent's
        // id from initNextListView.
        OkGo.post(Urls.Action("api_class"))
                .tag(this)
                .params("act", "industryclasslist")
                .params("typeid", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Logger.d(body);
                        pDialog.dismiss();
                        bean = new Gson().fromJson(body, TypeList.class);
                        if (bean.getErrcode() == 0) {
                            mAdapter = new CategoryAdapter(getApplicationContext(), bean);
                            lvMain.setAdapter(mAdapter);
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

    private void initOnItemClickListener() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1002 and 1003 are flat lists, so a tap returns immediately. Any other code
                // drills into the tapped entry.
                if (CallBackCode == 1002 || CallBackCode == 1003) {
                    String mId = "" + bean.getData().get(position).getId();
                    mSelectString = bean.getData().get(position).getTitle();
                    initCallBack(mId, mSelectString);
                } else {
                    initNextListView(bean.getData().get(position));
                }
            }
        });
    }

    private void initNextListView(TypeList.DataBean mBean) {
        pDialog.show();
        // Captured as final so the callback can report this entry's id if it turns out to be a
        // leaf.
        final int mId = mBean.getId();
        // Saved so onError can undo the appended title; a retry then does not add the same name
        // twice.
        final String mPrevious = mSelectString;
        // The title is appended before the request. Example: picking "Food" and then "Bakery"
        // leaves "Food Bakery ", trailing space included.
        mSelectString = mSelectString + mBean.getTitle() + " ";
        OkGo.post(Urls.Action("api_class"))
                .tag(this)
                .params("act", "industryclasslist")
                .params("typeid", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Logger.d(body);
                        pDialog.dismiss();
                        bean = new Gson().fromJson(body, TypeList.class);
                        if (bean.getErrcode() == 0) {
                            mAdapter = new CategoryAdapter(getApplicationContext(), bean);
                            lvMain.setAdapter(mAdapter);
                            // Redundant after a fresh setAdapter, but harmless.
                            mAdapter.notifyDataSetChanged();
                            initOnItemClickListener();
                        } else {
                            // A nonzero errcode is taken to mean the tapped entry has no children.
                            // It becomes the final choice, with its id and the full accumulated
                            // path.
                            String id = "" + mId;
                            initCallBack(id, mSelectString);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mSelectString = mPrevious;
                        ToastUtil.show(getApplicationContext(), "Error:接口或网络异常");
                        pDialog.dismiss();
                    }
                });
    }

    /**
     * Puts "id" and "content" into the result extras, sets CallBackCode as the result code and
     * finishes.
     */
    private void initCallBack(String id, String content) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        setResult(CallBackCode, intent);
        finish();
    }

    private void initTopView() {
        //初始化字体类
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        //赋值
        pubTitle.setText(title);
        //初始化左上角
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        // The back arrow returns empty strings, meaning no category was chosen.
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCallBack("", "");
            }
        });
    }

    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed()");
        // The result is set before super.onBackPressed finishes the activity.
        initCallBack("", "");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, drill-down requests included, so no
        // callback runs against a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
