/*
 * Shows the goods categories in a four-column grid. onCreate binds the views, sets up the title
 * bar, then requests the category list. The RecyclerView gets its layout manager and
 * ClassifyAdapter only when that request returns errcode 0. Failures are only logged, so the grid
 * stays empty and the user sees no message.
 */
package com.quavifen.xiangui.fragment1;

import adapter.ClassifyAdapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.orhanobut.logger.Logger;

import dao.ApiDao.TypeList;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 物流分类
 */
public class ClassifyActivity extends Activity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.classify_rcv)
    RecyclerView classifyRcv;

    /**
     * Both are assigned only inside a successful response and remain null otherwise.
     */
    private ClassifyAdapter mAdapter;
    private List<TypeList.DataBean>mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);

        initTopView();
        initView();
    }


    /**
     * topview处理
     */
    private void initTopView() {
        //使用字体图标
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        pubTitle.setText("物品分类");
        pubLeft.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The request is asynchronous and the layout manager and adapter are set inside the
        // callback. Before the reply arrives, the RecyclerView has neither and shows nothing.
        new GetListBean(this).ApiClassGoodsclasslist(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                TypeList mBean= (TypeList) bean;
                if (mBean.getErrcode()==0){
                    mList=mBean.getData();
                    // With 4 spans and vertical orientation, 10 categories, for example, fill
                    // three rows of 4, 4 and 2.
                    GridLayoutManager glm = new GridLayoutManager(ClassifyActivity.this, 4);//第二个参数为设置网格布局每行（列）对应的item个数
                    glm.setOrientation(GridLayoutManager.VERTICAL);//参数1.GridLayoutManager.HORIZONTAL水平滑动；2.GridLayoutManager.VERTICAL垂直滑动
                    classifyRcv.setLayoutManager(glm);
                    mAdapter = new ClassifyAdapter(ClassifyActivity.this, mList);
                    classifyRcv.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors go only to the log; there is no toast and no retry.
                Logger.e(e.toString());
            }
        });


    }
}
