/*
 * Shows a screen with two switchable tabs whose header (banner, title, search box, action buttons
 * and a four-column grid) sits above a paged list. onCreate inflates the layout, binds detailRcl,
 * then initView builds both adapters for the current index and attaches the header. Switching tabs
 * replaces both adapters with new ones for index 0 or 1 and recolours the tab indicators. A scroll
 * listener asks the current list adapter for more data at the bottom, and the back, advise, create
 * and search views each finish the screen or start another activity.
 */
package com.quavifen.xiangui.fragment1;

import adapter.NeedGoodsAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddCircleActivity;
import com.quavifen.xiangui.fragment4.OpinionActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class NeedGoodsActivity extends Activity {

    /**
     * Only this field is filled by ButterKnife.bind; every other view field is looked up in
     * initHeaderView.
     */
    @Bind(R.id.detail_rcl)
    FamiliarRecyclerView detailRcl;
    TextView detailTypeBack;
    TextView detailTypeCreate;
    TextView detailTypeAdvise;
    EditText detailTypeEt;
    TextView title;
    RecyclerView detailFunctionRcl;
    private TypeDetailAdapter mAdapter;
    private LinearLayout left;
    private LinearLayout right;
    private SimpleDraweeView simpleDraweeView;
    private String[] titles = {"物品需求", "服务需求"};
    private String mtitle = "物品需求";
    private NeedGoodsAdapter goodsAdapter;
    private TextView titleRight;
    private View viewLeft;
    private View viewRight;
    /**
     * Selected tab: 0 for the left tab and 1 for the right one; passed to both adapters and to the
     * search screen.
     */
    private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_details);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Passed to every TypeDetailAdapter this screen creates.
     */
    private static final int NEED = 1;

    private void initView() {
        goodsAdapter = new NeedGoodsAdapter(NeedGoodsActivity.this, index);
        mAdapter = new TypeDetailAdapter(this, index, NEED);
        mAdapter.setNeedType(index);
        // Must run before the next line, because detailFunctionRcl is only assigned inside
        // initHeaderView and would still be null.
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
                // load the next page once the list reaches its bottom
                if (!recyclerView.canScrollVertically(1)) {
                    // The listener reads the goodsAdapter field on each call, so after a tab
                    // switch it pages the new adapter; the two flag checks stop extra requests
                    // once the data has ended or while a load is in flight, since onScrolled can
                    // fire many times at the bottom.
                    if (!goodsAdapter.getIsend()&&!goodsAdapter.getIsloading()){
                        goodsAdapter.getData();
                    }
                }
            }
        });
    }

    /**
     * Inflates the header without a parent, finds its views, sets the banner image and title,
     * wires the tab and button clicks and returns the view for addHeaderView.
     */
    private View initHeaderView() {
        View view = View.inflate(this, R.layout.need_goods_header, null);
        detailTypeBack = (TextView) view.findViewById(R.id.detail_type_back);
        detailTypeAdvise = (TextView) view.findViewById(R.id.detail_type_advise);
        detailTypeEt = (EditText) view.findViewById(R.id.detail_type_et);
        detailFunctionRcl = (RecyclerView) view.findViewById(R.id.detail_function_rcl);
        detailTypeCreate = (TextView) view.findViewById(R.id.detail_type_create);
        title = (TextView) view.findViewById(R.id.detail_type_titile);
        left = (LinearLayout) view.findViewById(R.id.need_type_ll_left);
        right = (LinearLayout) view.findViewById(R.id.need_type_ll_right);
        titleRight = (TextView) view.findViewById(R.id.need_type_title_right);
        viewLeft = view.findViewById(R.id.need_type_view_left);
        viewRight = view.findViewById(R.id.need_type_view_right);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.type_detail_sdv);
        String url="http://app-server.example/xiangui/images/background/8.png";
        simpleDraweeView.setImageURI(url);
        title.setText("物品需求");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so its adapters are not
                // rebuilt and their loaded pages are kept.
                if (index!=0){
                    index=0;
                    // New adapters are created rather than reused, so the list starts again from
                    // what a fresh NeedGoodsAdapter holds for index 0.
                    goodsAdapter= new NeedGoodsAdapter(NeedGoodsActivity.this, index);
                    mAdapter = new TypeDetailAdapter(NeedGoodsActivity.this, index,NEED);
                    mAdapter.setNeedType(index);
                    detailFunctionRcl.setAdapter(mAdapter);
                    detailRcl.setAdapter(goodsAdapter);
                    title.setText(mtitle);
                    title.setTextColor(Color.parseColor("#ffb901"));
                    titleRight.setTextColor(Color.WHITE);
                    // Only the selected tab's underline is coloured and the other one is cleared,
                    // which keeps exactly one indicator visible.
                    viewLeft.setBackgroundColor(Color.parseColor("#ffb901"));
                    viewRight.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index!=1){
                    index=1;
                    // Same rebuild as the left tab but for index 1, with the colours mirrored.
                    goodsAdapter= new NeedGoodsAdapter(NeedGoodsActivity.this, index);
                    mAdapter = new TypeDetailAdapter(NeedGoodsActivity.this, index,NEED);
                    mAdapter.setNeedType(index);
                    detailFunctionRcl.setAdapter(mAdapter);
                    detailRcl.setAdapter(goodsAdapter);
                    title.setText(mtitle);
                    title.setTextColor(Color.WHITE);
                    titleRight.setTextColor(Color.parseColor("#ffb901"));
                    viewRight.setBackgroundColor(Color.parseColor("#ffb901"));
                    viewLeft.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        // The back view's text is shown as a glyph from this asset font rather than as plain text.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        detailTypeBack.setTypeface(iconfont);
        detailTypeBack.setTextSize(18);
        detailTypeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detailTypeAdvise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeedGoodsActivity.this, OpinionActivity.class);
                startActivity(intent);
            }
        });
        detailTypeCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeedGoodsActivity.this, AddCircleActivity.class);
                startActivity(intent);
            }
        });
        detailTypeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NeedGoodsActivity.this, NeedSearchActivity.class);
                // The search screen gets the current tab under the "type" key, so it searches the
                // tab in view when the box is tapped.
                intent.putExtra("type", index);
                startActivity(intent);
            }
        });
        // Four columns; items fill each row left to right before moving down.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        detailFunctionRcl.setLayoutManager(glm);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the paging listener so it cannot call into the adapter once the activity is
        // destroyed.
        detailRcl.clearOnScrollListeners();
    }
}
