/*
 * Shows the goods of one category, chosen by the "title" extra, in a FamiliarRecyclerView whose
 * header holds a search box, a four-column function grid, a location label and action links.
 * initView turns the title into an index in titles, builds the goods adapter and, except for the
 * last title, a TypeDetailAdapter for the grid, then inflates the header through initHeaderView.
 * The index field is shared state: the header image, the background, the grid's section id and the
 * search screen all read it, and the title dialog can rewrite it. Reaching the list's end loads
 * more goods, and a city picked in ProvinceCustomActivity reloads both adapters.
 */
package com.quavifen.xiangui.fragment1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.add.AddCircleActivity;
import com.quavifen.xiangui.fragment4.OpinionActivity;
import com.quavifen.xiangui.province.ProvinceCustomActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import config.StaticPubParameter;

import java.util.Arrays;

/*
* 分类列表详情
* */
public class TypeDetailsActivity extends Activity {

    /**
     * These header views are not bound by ButterKnife; initHeaderView fills them from the inflated
     * header layout, so they stay null until it runs.
     */
    TextView detailTypeBack;
    EditText detailTypeEt;
    TextView detailTypeAdvise;
    RecyclerView detailFunctionRcl;
    TextView detailTypeCreate;
    @Bind(R.id.detail_rcl)
    FamiliarRecyclerView detailRcl;
    TextView title;
    /**
     * Position of mtitle in titles, from 0 to 6, or -1 when the extra matches no entry; the
     * section id sent onward is index+1, so the third title gives section 3.
     */
    private int index;
    /**
     * Passed to goodsAdapter.getData when the city changes, while the end-of-list scroll passes 1.
     */
    private static final int DETAIL = 0;
    private TypeDetailAdapter mAdapter;
    private String mtitle = "企业闲置";
    private TextView location;
    /**
     * City id chosen in the province picker; null until a result for request code 1001 comes back,
     * and sent as the cityid extra of a search.
     */
    private String mProviceId;
    private DetailsGoodsAdapter goodsAdapter;
    /**
     * Order matters: positions 2, 4, 5 and 6 get special handling, and indexOf over this array
     * maps a title back to its position.
     */
    private String[] titles = new String[]{"企业闲置","旧货市场","同城","出租","同行","超级同行","滞销商品"};
    private SimpleDraweeView simpleDraweeView;
    private RelativeLayout bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_details);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mtitle = getIntent().getStringExtra("title");
        // indexOf returns -1 for a title not in titles, which gives section id 0 below.
        index = Arrays.asList(titles).indexOf(mtitle);
        goodsAdapter = new DetailsGoodsAdapter(this,index,null);
        // The last title, position 6, gets no grid adapter, so mAdapter stays null and the
        // function grid is given a null adapter.
        if (index != 6){
           mAdapter = new TypeDetailAdapter(this,0,0);
           mAdapter.setSectionID(index+1);
        }
        // Must run after index is set, because initHeaderView reads it, and before the branch and
        // setAdapter below, which use the views it assigns.
        View view = initHeaderView();
        // For the third title the title label can no longer open the category dialog, the location
        // label is shown and the grid adapter gets the current city name.
        if (index == 2){
            title.setCompoundDrawables(null,null,null,null);
            title.setEnabled(false);
            location.setVisibility(View.VISIBLE);
            mAdapter.setCityName(StaticPubParameter.getAmapCity);
        }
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
                // canScrollVertically(1) false means nothing more lies below; the end and loading
                // flags keep a finished list or a request in flight from being fetched again. The
                // listener reads the goodsAdapter field, so it follows an adapter swapped in by
                // the title dialog.
                if(!recyclerView.canScrollVertically(1) && !goodsAdapter.getIsend() && !goodsAdapter.getIsloading()){
                    goodsAdapter.getData(1);
                }
            }
        });
    }

    private View initHeaderView() {
        // Inflated without a parent so it can be added as the list header.
        View view = View.inflate(this,R.layout.type_detail_header,null);
        detailTypeBack = (TextView) view.findViewById(R.id.detail_type_back);
        detailTypeAdvise = (TextView) view.findViewById(R.id.detail_type_advise);
        location = (TextView) view.findViewById(R.id.type_trade_location);
        detailTypeEt = (EditText) view.findViewById(R.id.detail_type_et);
        detailFunctionRcl = (RecyclerView) view.findViewById(R.id.detail_function_rcl);
        detailTypeCreate = (TextView) view.findViewById(R.id.detail_type_create);
        title = (TextView) view.findViewById(R.id.detail_type_titile);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.type_detail_sdv);
        bg = (RelativeLayout) view.findViewById(R.id.detail_type_cicle_bg);
        // Only the last title gets its own background resource; the others keep the one from the
        // layout.
        if (index == 6){
            bg.setBackgroundResource(R.mipmap.zhixiao_bg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bg.getLayoutParams();
        }
        // The image path ends in index+1, so the first title loads image 1.
        simpleDraweeView.setImageURI("http://www.images.example/app/images/background/"+(index+1)+".png");
        title.setText(mtitle);
        location.setText(StaticPubParameter.getAmapCity);
        // Opens the province picker with request code 1001, handled in onActivityResult.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TypeDetailsActivity.this, ProvinceCustomActivity.class), 1001);
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lists all titles; choosing one either moves to another screen or reloads this
                // one in place.
                new MaterialDialog.Builder(TypeDetailsActivity.this)
                        .items(titles)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                mtitle = titles[position];
                                // The fifth and sixth titles are shown by SameTreadeGoodsActivity,
                                // which gets the chosen title, and this screen closes.
                                if (position == 4 || position == 5){
                                    Intent intent = new Intent(TypeDetailsActivity.this,SameTreadeGoodsActivity.class);
                                    intent.putExtra("title",mtitle);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // The goods list is rebuilt below and mAdapter takes the new
                                    // section. The header image and the background keep the previous one.
                                    index = Arrays.asList(titles).indexOf(mtitle);
                                    if (mAdapter != null) mAdapter.setSectionID(index+1);
                                    title.setText(mtitle);
//                                    刷新列表
                                    goodsAdapter = new DetailsGoodsAdapter(TypeDetailsActivity.this,index,null);
                                    detailRcl.setAdapter(goodsAdapter);
                                }
                            }
                        })
                        .show();
            }
        });
        // Loads the icon font from assets so the back label draws its text with that font's
        // glyphs.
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
                Intent intent = new Intent(TypeDetailsActivity.this,OpinionActivity.class);
                startActivity(intent);
            }
        });

        detailTypeCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TypeDetailsActivity.this,AddCircleActivity.class);
                startActivity(intent);
            }
        });
        // The search box only opens SearchActivity, passing the section id, the located city name
        // and the picked city id, which is null before any pick.
        detailTypeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TypeDetailsActivity.this,SearchActivity.class);
                intent.putExtra("sectionid",index+1);
                intent.putExtra("cityname", StaticPubParameter.getAmapCity);
                intent.putExtra("cityid",mProviceId);
                startActivity(intent);
            }
        });
        // Four columns, filled row by row from top to bottom.
        GridLayoutManager glm = new GridLayoutManager(this,4);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        detailFunctionRcl.setLayoutManager(glm);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the scroll listener so the list starts no more loads once the screen is destroyed.
        detailRcl.clearOnScrollListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001, from the location label, is handled.
        switch (requestCode){
            case 1001:
                Bundle bundle = data.getExtras();
                // The picked province is trimmed; an empty value skips everything, while "-1"
                // still stores the id in mProviceId but changes nothing else.
                String mProvince = bundle.getString("provice").trim();
                if (!TextUtils.isEmpty(mProvince)) {
                    mProviceId = bundle.getString("proviceId").trim();
                    if (!mProvince.equals("-1")) {
                        location.setText(mProvince);
                        // Goods are reloaded by city id with the city name cleared, and the grid
                        // adapter receives the same id.
                        goodsAdapter.setCityid(mProviceId);
                        goodsAdapter.setCityname(null);
                        goodsAdapter.getData(DETAIL);
                        mAdapter.setCityiD(mProviceId);
                    }
                }
                break;
            default:
                break;
        }
    }
}
