/*
 * Shows a goods list for one of seven fixed sections, with a header for switching section,
 * choosing an industry category, searching and giving feedback. initView turns the "title" extra
 * into a section index, builds the header from that index, then creates both adapters and attaches
 * the header and a scroll listener that loads more rows at the bottom. The index, the header views
 * and the current goods adapter are fields shared by the click handlers, the dialog callback and
 * onActivityResult. Choosing a category tags the idType view with its id, and later adapters and
 * searches read that tag.
 */
package com.quavifen.xiangui.fragment1;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddCircleActivity;
import com.quavifen.xiangui.add.CategoryActivity;
import com.quavifen.xiangui.fragment4.OpinionActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

public class SameTreadeGoodsActivity extends Activity {
    private static final int DETAIL = 0;
    @Bind(R.id.detail_rcl)
    FamiliarRecyclerView detailRcl;
    private DetailsGoodsAdapter goodsAdapter;
    TextView detailTypeBack;
    TextView detailTypeAdvise;
    EditText detailTypeEt;
    RecyclerView detailFunctionRcl;
    TextView detailTypeCreate;

    TextView title;
    private TextView idType;
    private SimpleDraweeView simpleDraweeView;
    private String mtitle = "同行";
    /**
     * Position in this array is the section index; index + 1 is sent on as the section id and used
     * in the background image name.
     */
    private String[] titles = new String[]{"企业闲置", "旧货市场", "同城", "出租", "同行", "超级同行", "滞销商品"};
    private TypeDetailAdapter mAdapter;
    private int index;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_details);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mtitle = getIntent().getStringExtra("title");
        // indexOf gives -1 for a missing or unknown title, so the section id becomes 0.
        index = Arrays.asList(titles).indexOf(mtitle);
        // Must run after index is set, because the header's background image is chosen by index +
        // 1, and before the code below, which uses the header views it assigns.
        View view = initHeaderView();
        // Index 5 has no industry category, so its picker is hidden and the search hint is
        // changed.
        if (index == 5) {
            idType.setVisibility(View.GONE);
            detailTypeEt.setHint("请输入您生产的产品");
        }
        // The adapter takes the category id currently stored as the idType view's tag.
        goodsAdapter = new DetailsGoodsAdapter(this,
                index,
                (String) idType.getTag());
        mAdapter = new TypeDetailAdapter(this, 0, 0);
        mAdapter.setSectionID(index + 1);
        detailFunctionRcl.setAdapter(mAdapter);

        detailRcl.setAdapter(goodsAdapter);
        detailRcl.addHeaderView(view);
        // The listener reads the goodsAdapter field on each scroll, so it keeps working after the
        // dialog puts a new adapter in that field.
        detailRcl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list can't scroll further down; the end
                // and loading flags keep this from asking for more rows after the last page or
                // while a load is in progress.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!goodsAdapter.getIsend() && !goodsAdapter.getIsloading()) {
                        goodsAdapter.getData(1);
                    }
                }
            }
        });


    }

    private View initHeaderView() {
        View view = View.inflate(this, R.layout.same_trade_header, null);
        detailTypeBack = (TextView) view.findViewById(R.id.same_trade_back);
        detailTypeAdvise = (TextView) view.findViewById(R.id.same_trade_advise);
        detailTypeEt = (EditText) view.findViewById(R.id.same_trade_et);
        // Kept before any hint change so that switching from section 5 back to section 4 can
        // restore the layout's hint.
        final CharSequence defaultHint = detailTypeEt.getHint();
        detailFunctionRcl = (RecyclerView) view.findViewById(R.id.same_trade_function_rcl);
        detailTypeCreate = (TextView) view.findViewById(R.id.same_trade_create);
        title = (TextView) view.findViewById(R.id.same_trade_titile);
        idType = (TextView) view.findViewById(R.id.same_trade_idType);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.type_detail_sdv);
        simpleDraweeView.setImageURI("http://www.shop-server.example/xiangui/images/background/" + (index + 1) + ".png");
        title.setText(mtitle);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(SameTreadeGoodsActivity.this)
                        .items(titles)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                mtitle = titles[position];
                                // Same-trade sections stay here; the others open TypeDetailsActivity
                                if (position == 4 || position == 5) {
                                    index = Arrays.asList(titles).indexOf(mtitle);
                                    title.setText(mtitle);
                                    simpleDraweeView.setImageURI("http://www.shop-server.example/xiangui/images/background/" + (index + 1) + ".png");
                                    // For example, picking position 5 gives index 5, section id 6,
                                    // a hidden category picker and the changed hint; picking 4
                                    // shows them again.
                                    idType.setVisibility(index == 5 ? View.GONE : View.VISIBLE);
                                    detailTypeEt.setHint(index == 5 ? "请输入您生产的产品" : defaultHint);
                                    mAdapter.setSectionID(index + 1);
                                    goodsAdapter = new DetailsGoodsAdapter(SameTreadeGoodsActivity.this, index,
                                            (String) idType.getTag());
                                    detailRcl.setAdapter(goodsAdapter);
                                } else {
                                    Intent intent = new Intent(SameTreadeGoodsActivity.this, TypeDetailsActivity.class);
                                    intent.putExtra("title", mtitle);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        })
                        .show();
            }
        });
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
                Intent intent = new Intent(SameTreadeGoodsActivity.this, OpinionActivity.class);
                startActivity(intent);
            }
        });

        detailTypeCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SameTreadeGoodsActivity.this, AddCircleActivity.class);
                startActivity(intent);
            }
        });
        detailTypeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the same section id and category tag as the list.
                Intent intent = new Intent(SameTreadeGoodsActivity.this, SearchActivity.class);
                intent.putExtra("sectionid", index + 1);
                intent.putExtra("indcid", (String) idType.getTag());
                startActivity(intent);
            }
        });
        idType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(SameTreadeGoodsActivity.this,
                        CategoryActivity.class);
                mIntent.putExtra("title", "行业分类");
                // Request code 1004 is the one onActivityResult handles.
                startActivityForResult(mIntent, 1004);
            }
        });

        // Four columns for the section's function entries.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        detailFunctionRcl.setLayoutManager(glm);

        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the scroll listener so it does not call into the goods adapter after the activity
        // is destroyed.
        detailRcl.clearOnScrollListeners();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                Bundle bundle = data.getExtras();
                String mId_industry = bundle.getString("id").trim();
                String mContent_industry = bundle.getString("content").trim();
                // The result is only applied when both the category id and its label are non-empty
                // after trimming.
                if (!mId_industry.equals("") && !mContent_industry.equals("")) {
                    idType.setText(mContent_industry);
                    // The tag is what new adapters and the search screen read as the chosen
                    // category.
                    idType.setTag(mId_industry);
                    goodsAdapter.setCategory(mId_industry);
                    // Sets the new category on the current adapter and calls getData(0), unlike
                    // the scroll listener's getData(1); the function adapter is given the same
                    // category id.
                    goodsAdapter.getData(0);
                    mAdapter.setIndcid(mId_industry);
                }
                break;
        }

    }
}
