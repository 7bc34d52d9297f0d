/*
 * Shows two lists of circles: the circles the user created and the circles the user joined.
 * onCreate binds the views, sets up the header and then starts two independent GetListBean
 * requests. Each request fills its own list and adapter when the response's error code is 0.
 * Either request may finish first because they share no state. The left header view closes the
 * activity through the ButterKnife-bound onClick.
 */
package com.quavifen.xiangui.fragment2;

import adapter.MyCircleAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiCircleMycreate;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import view.NoScrollListview;

public class MyCircleActivity extends AppCompatActivity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.lv_my_circle)
    NoScrollListview lvMyCircle;
    @Bind(R.id.lv_my_add_circle)
    NoScrollListview lvMyAddCircle;
    /**
     * Data for the created-circles list. It is set only by the ApiCircleMycreate callback.
     */
    private List<ApiCircleMycreate.DataBean> mList_My;
    /**
     * Data for the joined-circles list. It is set only by the ApiCircleMyjoin callback.
     */
    private List<ApiCircleMycreate.DataBean> mList_Add;
    private MyCircleAdapter mAdapter_My;
    private MyCircleAdapter mAdapter_Add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        ButterKnife.bind(this);
        initTopView();
        initView();
    }

    private void initView() {
        // Both requests are fired back to back without waiting for each other. Each success
        // callback touches only its own list, adapter and view.
        new GetListBean(this).ApiCircleMycreate(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiCircleMycreate mBean= (ApiCircleMycreate) bean;
                // If the error code is not zero, no adapter is set and the list stays empty
                // without any message.
                if (mBean.getErrcode()==0){
                    mList_My=mBean.getData();
                    mAdapter_My=new MyCircleAdapter(MyCircleActivity.this,mList_My);
                    lvMyCircle.setAdapter(mAdapter_My);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures are only logged, so the list simply stays empty.
                Logger.e(e.toString());
            }
        });

        new GetListBean(MyCircleActivity.this).ApiCircleMyjoin(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                // The joined-circles response is cast to the same ApiCircleMycreate type, which
                // lets both lists share MyCircleAdapter.
                ApiCircleMycreate mBean= (ApiCircleMycreate) bean;
                if (mBean.getErrcode()==0){
                    mList_Add=mBean.getData();
                    mAdapter_Add=new MyCircleAdapter(MyCircleActivity.this,mList_Add);
                    lvMyAddCircle.setAdapter(mAdapter_Add);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                Logger.e(e.toString());
            }
        });
    }

    private void initTopView() {
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("我的圈子");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
    }

    /**
     * Called through the generated binder's click listener. Only pub_left is wired to it, so the
     * switch has a single case.
     */
    @OnClick(R.id.pub_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
        }
    }
}
