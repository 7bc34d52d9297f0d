/*
 * Shows the user's bank cards and a row for adding one. On create it styles the title bar and
 * requests the card list through GetListBean. The success callback casts the bean to ApiMybankList
 * and sets a new BankListAdapter on the list; the error callback only logs, so the list stays
 * without an adapter. Tapping the add row opens BankAddActivity and finishes this screen.
 */
package com.quavifen.xiangui.fragment4;

import adapter.BankListAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiMybankList;

import okhttp3.Call;
import okhttp3.Response;

import view.NoScrollListview;

public class BankListActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.lv_main)
    NoScrollListview lvMain;

    private BankListAdapter mAdapter;
    private ApiMybankList mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        initTopView();
        initListView();
    }

    private void initListView() {
        // The request starts only in onCreate, so the list is not refreshed while this activity
        // stays alive.
        new GetListBean(BankListActivity.this).mybanklist(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String result, Object bean) {
                Logger.d(result);
                // The bean is cast without a check, so mybanklist must deliver an ApiMybankList to
                // this callback.
                mBean = (ApiMybankList) bean;
                // A fresh adapter is built from the application context on each success and
                // replaces any earlier one.
                mAdapter = new BankListAdapter(getApplicationContext(),mBean);
                lvMain.setAdapter(mAdapter);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(response.toString());
            }
        });
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("银行卡");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }


    @OnClick({R.id.pub_left, R.id.ll_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.ll_add:
                startActivity(new Intent(BankListActivity.this,BankAddActivity.class));
                // This screen is finished right after starting the add screen, so it is no longer
                // in the back stack when the user leaves BankAddActivity.
                finish();
                break;
        }
    }
}
