/*
 * Shows a paged list of services whose first row is a header holding back, feedback, create and
 * search controls plus a four-column function grid. onCreate binds detailRcl, then initView
 * creates both adapters and builds the header, which also assigns the header view fields. It then
 * attaches the header and both adapters and adds a scroll listener. When scrolling reaches the
 * bottom, goodsAdapter fetches more data unless it reports the end or a load in progress.
 * onDestroy removes that listener.
 */
package com.quavifen.xiangui.fragment1;

import adapter.ServiceGoodsAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddCircleActivity;
import com.quavifen.xiangui.fragment4.OpinionActivity;
import com.facebook.drawee.view.SimpleDraweeView;

//服务
public class ServiceGoodsActivity extends Activity {
    /**
     * Passed to TypeDetailAdapter as its third argument, after the value 1.
     */
    private static final int SERVICE = 2;
    /**
     * These header views are not bound by ButterKnife; initHeaderView assigns them, so they stay
     * null until initView calls it.
     */
    TextView title;
    @Bind(R.id.detail_rcl)
    FamiliarRecyclerView detailRcl;
    private SimpleDraweeView simpleDraweeView;
    TextView detailTypeBack;
    TextView detailTypeAdvise;
    TextView detailTypeCreate;
    RecyclerView detailFunctionRcl;
    EditText detailTypeEt;
    private String mtitle = "服务";

    private TypeDetailAdapter mAdapter;
    private ServiceGoodsAdapter goodsAdapter;

    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_details);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mAdapter = new TypeDetailAdapter(this, 1, SERVICE);
        goodsAdapter = new ServiceGoodsAdapter(this);

        // initHeaderView has to run before detailFunctionRcl gets its adapter, because that field
        // is only assigned inside the header.
        View view = initHeaderView();
        detailFunctionRcl.setAdapter(mAdapter);
        detailRcl.setAdapter(goodsAdapter);
        detailRcl.addHeaderView(view);
        detailRcl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑到底部时加载下一页
                if (!recyclerView.canScrollVertically(1) && !goodsAdapter.getIsend() && !goodsAdapter.getIsloading()) {
                    goodsAdapter.getData();
                }
            }
        });
    }

    private View initHeaderView() {
        View view = View.inflate(this, R.layout.type_detail_header, null);
        detailTypeBack = (TextView) view.findViewById(R.id.detail_type_back);
        detailTypeAdvise = (TextView) view.findViewById(R.id.detail_type_advise);
        detailTypeEt = (EditText) view.findViewById(R.id.detail_type_et);
        detailFunctionRcl = (RecyclerView) view.findViewById(R.id.detail_function_rcl);
        detailTypeCreate = (TextView) view.findViewById(R.id.detail_type_create);
        title = (TextView) view.findViewById(R.id.detail_type_titile);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.type_detail_sdv);

        // The header background comes from a fixed remote image.
        simpleDraweeView.setImageURI("http://www.app-backend.example/xiangui/images/background/9.png");

        title.setText(mtitle);
        // Clears any compound drawables the layout gave the title, leaving only text.
        title.setCompoundDrawables(null, null, null, null);

        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        detailTypeBack.setTypeface(iconfont);
        detailTypeBack.setTextSize(18);

        detailTypeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceGoodsActivity.this.finish();
            }
        });
        detailTypeAdvise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceGoodsActivity.this, OpinionActivity.class);
                startActivity(intent);
            }
        });
        detailTypeCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceGoodsActivity.this, AddCircleActivity.class);
                startActivity(intent);
            }
        });

        detailTypeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceGoodsActivity.this, ServiceSearchActivity.class);
                startActivity(intent);
            }
        });

        // The function grid places four items per row and scrolls vertically.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        detailFunctionRcl.setLayoutManager(glm);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the paging listener added in initView once the activity is destroyed.
        detailRcl.clearOnScrollListeners();
    }
}
