/*
 * Shows a two-column grid of search results backed by SearchAdapter. Users narrow it with a
 * keyword box and four header menus: location, category, sort order and a filter panel. Each menu
 * builds a new PopupWindow on every tap, shows it below its header, and tints the header while it
 * is open. Every confirmed choice is written into mAdapter through a setter and followed by
 * getData(0). Scrolling to the bottom calls getData(1) instead. Starting criteria come from the
 * launching Intent.
 */
package com.quavifen.xiangui.fragment1;

import adapter.LocationCityAdapter;
import adapter.LocationProvinceAdapter;
import adapter.LocationTownAdapter;
import adapter.SeacherClassifyAdapter;
import adapter.SearchAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

import java.util.ArrayList;
import java.util.List;

import tool.PUB;

import view.tagview.Tag;

public class SearchActivity extends AppCompatActivity {

    @Bind(R.id.location)
    TextView location;
    @Bind(R.id.classify)
    TextView classifytv;
    @Bind(R.id.order)
    TextView order;
    @Bind(R.id.filter)
    TextView filtertv;
    @Bind(R.id.search_back_tv)
    TextView searchBackTv;
    @Bind(R.id.search_rcv)
    RecyclerView searchRcv;
    @Bind(R.id.search_edt)
    EditText searchEdt;
    @Bind(R.id.serch_tv)
    TextView serchTv;

    /**
     * Created anew each time the location popup opens and chained province to city to town. The
     * click listeners read these fields at click time, not when the listeners are built.
     */
    private LocationProvinceAdapter provinceAdapter;
    private LocationCityAdapter cityAdapter;
    private LocationTownAdapter townAdapter;

    /**
     * Row indexes of the last sort and category choices, passed to new popup adapters so the
     * previous choice is marked when a menu reopens.
     */
    private int orderIndex = 0, classifyIndex = 0;
    /**
     * Label shown on the location header; it starts as the all-locations label and is updated from
     * the town or city list.
     */
    private String townName = "全部";

    private List<Tag> mTags = new ArrayList<>();
    private String[] tagTitles = {"全部", "出租", "出售", "在用", "停用", "全新", "企业 旧货商"};


    /**
     * Committed filter values that have been sent to mAdapter. 999 is the "all" sentinel, which
     * the filter panel maps to the first radio button of each group.
     */
    private int putmode = 999;//全部   0：出租  1出售
    private int condition = 999;//全部  0在用 1停用 2全新
    private int myrole = 999;//全部  0 企业 1 旧货商

    /**
     * Draft copies edited by the radio groups while the filter panel is open. They are copied into
     * the committed fields only when the confirm view is tapped, so closing the panel any other
     * way discards the edits.
     */
    private int putmode1;//全部   0：出租  1出售
    private int condition1;//全部  0在用 1停用 2全新
    private int myrole1;//全部  0 企业 1 旧货商

    private SearchAdapter mAdapter;

    /**
     * Initial category ID from the Intent. It is reused to configure the category popup's adapter
     * on every opening.
     */
    private String classid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before initView, which dereferences the injected fields and would fail on nulls
        // otherwise.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // sectionid falls back to 0 when the extra is missing, while the string extras are null
        // when absent. All of them are passed unchanged to the adapter.
        int sectionid = intent.getIntExtra("sectionid", 0);
        String cityname = intent.getStringExtra("cityname");
        String indcid = intent.getStringExtra("indcid");
        classid = intent.getStringExtra("classid");
        String cityid = intent.getStringExtra("cityid");
        initTags();

        // The back view renders its glyph from this icon font rather than from an image.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        searchBackTv.setTypeface(iconfont);
        searchBackTv.setTextSize(18);

        location.setText(townName);//设置默认地址

        GridLayoutManager gl = new GridLayoutManager(SearchActivity.this, 2);
        gl.setOrientation(GridLayoutManager.VERTICAL);
        searchRcv.setLayoutManager(gl);
        // The adapter receives every Intent value up front, so the first query it runs reflects
        // how the screen was launched.
        mAdapter = new SearchAdapter(this, sectionid, indcid, cityname, classid, cityid);
        mAdapter.setCityid(cityid);
        searchRcv.setAdapter(mAdapter);
        searchRcv.addItemDecoration(new DividerGridItemDecoration(this));
        searchRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断是否滚动到底部，并且未在加载且还有更多数据
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down. Together
                // with the two adapter flags, this stops a repeated getData(1) while a page is
                // still loading or after the last page.
                if (!recyclerView.canScrollVertically(1) && !mAdapter.getIsend() && !mAdapter.getLoading()) {

                    mAdapter.getData(1);
                }
            }
        });

    }

    public void initTags() {
        for (int i = 0; i < tagTitles.length; i++) {
            Tag tag = new Tag();
            tag.setTitle(tagTitles[i]);
            mTags.add(tag);
        }
    }

    /**
     * Single handler for every header, the back view and the search button. The popups share a
     * pattern: inflate content, wire item listeners, set focus and background, reset the header
     * color in the dismiss listener, then showAsDropDown under the tapped view.
     */
    @OnClick({R.id.search_back_tv, R.id.serch_tv, R.id.location, R.id.classify, R.id.order,
            R.id.filter})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.search_back_tv:
                SearchActivity.this.finish();
                break;
            case R.id.serch_tv://模糊查询

                // The trimmed keyword may be empty; it is still passed to the adapter and a fresh
                // query is started.
                String str = searchEdt.getText().toString().trim();
                mAdapter.setKeyword(str);
                mAdapter.getData(0);
                break;
            case R.id.location:


                location.setTextColor(getResources().getColor(R.color.colorPrimary));

                View con = LayoutInflater.from(this).inflate(R.layout.location_layout, null);
                ListView province = (ListView) con.findViewById(R.id.lv_province);
                ListView city = (ListView) con.findViewById(R.id.lv_city);
                ListView town = (ListView) con.findViewById(R.id.lv_town);


                // Popup height is three fifths of the screen width. For example, a width of 1080
                // px gives 648 px.
                final PopupWindow popupWindow = new PopupWindow(con, ViewGroup.LayoutParams.MATCH_PARENT, PUB.getScreenWidth(this) * 3 / 5);

                town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        // A negative town ID marks the row standing for the whole city. That row
                        // filters by the city's parent ID and shows the selected city's name.
                        int townid = townAdapter.getTownId(position);
                        if (townid < 0) {

                            mAdapter.setCityid("" + townAdapter.getParentID());
                            townName = cityAdapter.getName();
                        } else {
                            mAdapter.setCityid("" + townid);

                            townName = townAdapter.getTownName(position);
                            mAdapter.setCityid("" + townid);
                        }


                        location.setText(townName);
                        mAdapter.getData(0);
                        popupWindow.dismiss();

                    }
                });
                province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A negative province ID marks the "all" row. Choosing it clears the city
                        // filter, reloads and closes the popup. Any other row only drills down by
                        // loading that province's cities and recording the position.
                        int provinceID = provinceAdapter.getProvinceId(position);

                        if (provinceID < 0) {

                            mAdapter.setCityid(null);

                            location.setText("全部");
                            mAdapter.getData(0);
                            popupWindow.dismiss();
                        } else {
                            cityAdapter.setProvinceId(provinceID);
                            provinceAdapter.setmPosition(position);
                        }
                    }
                });
                city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A negative city ID marks the row for the whole province, which filters
                        // by the parent ID and closes the popup. Other rows load that city's towns
                        // and keep the popup open.
                        int cityid = cityAdapter.getCityID(position);

                        if (cityid < 0) {

                            mAdapter.setCityid("" + cityAdapter.getParentID());

                            location.setText("" + provinceAdapter.getName());
                            mAdapter.getData(0);
                            popupWindow.dismiss();
                        } else {
                            townAdapter.setCityID(cityid);
                            cityAdapter.setmPosition(position);
                        }
                    }
                });
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(false);

                // Every way of closing the popup runs this listener, so the header always returns
                // to gray.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        location.setTextColor(getResources().getColor(R.color.gray));
                    }
                });

                // The popup is shown before its lists get adapters. This works because the item
                // listeners only use the adapter fields once a row is clicked, after the
                // assignments below.
                popupWindow.showAsDropDown(view);


                provinceAdapter = new LocationProvinceAdapter(this);
                cityAdapter = new LocationCityAdapter(this);
                townAdapter = new LocationTownAdapter(this);


                // Linking the adapters lets a choice in one list refresh the next list down.
                // Because all three are recreated here, earlier drill-down state is not kept
                // between openings.
                provinceAdapter.setChildAdapter(cityAdapter);
                cityAdapter.setChildAdapter(townAdapter);

                province.setAdapter(provinceAdapter);
                city.setAdapter(cityAdapter);
                town.setAdapter(townAdapter);
                break;
            case R.id.classify:

                classifytv.setTextColor(getResources().getColor(R.color.colorPrimary));

                View v = LayoutInflater.from(this).inflate(R.layout.classify_layout, null);
                ListView lv = (ListView) v.findViewById(R.id.classify_lv);

                // The category adapter is rebuilt on each opening with the launch category and the
                // last chosen row.
                classifyAdapter = new SeacherClassifyAdapter(this, 0);
                classifyAdapter.setClassid(classid);
                classifyAdapter.setPosition(classifyIndex);
                lv.setAdapter(classifyAdapter);
                final PopupWindow classify = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, PUB.getScreenWidth(this) * 3 / 5);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // A negative ID stands for the "all" row and clears the category filter.
                        // classifyIndex stores the row position, not the ID.
                        int classifyid = classifyAdapter.getClassifyid(position);
                        if (classifyid < 0) {
                            mAdapter.setClassid(null);
                        } else {
                            mAdapter.setClassid("" + classifyid);
                        }
                        classifyIndex = position;
                        mAdapter.getData(0);
                        classify.dismiss();
                    }
                });
                classify.setFocusable(true);
                classify.setBackgroundDrawable(new ColorDrawable());
                classify.setOutsideTouchable(false);
                classify.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        classifytv.setTextColor(getResources().getColor(R.color.gray));
                    }
                });
                classify.showAsDropDown(view);


                break;
            case R.id.order:

                order.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The sort list is built in code rather than inflated, so it needs its own white
                // background.
                final ListView orderView = new ListView(this);
                orderView.setBackgroundResource(R.color.white);
                final PopupWindow orderpop = new PopupWindow(orderView, ViewGroup.LayoutParams.MATCH_PARENT, PUB.getScreenWidth(this) * 3 / 5);
                OrderAdapter arr_adapter = new OrderAdapter(this);
                arr_adapter.setPosition(orderIndex);

                orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The row position itself is the sort ID. For example, tapping the third
                        // row sends 2.
                        int sortid = position;
                        orderIndex = position;
                        mAdapter.setSortid(sortid);
                        mAdapter.getData(0);
                        orderpop.dismiss();
                    }
                });
                orderView.setAdapter(arr_adapter);


                orderpop.setFocusable(true);
                orderpop.setBackgroundDrawable(new ColorDrawable());
                orderpop.setOutsideTouchable(false);
                orderpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        order.setTextColor(getResources().getColor(R.color.gray));
                    }
                });
                orderpop.showAsDropDown(view);
                break;
            case R.id.filter:
                filtertv.setTextColor(getResources().getColor(R.color.colorPrimary));

                View filterView = View.inflate(this, R.layout.search_filter_layout, null);


                TextView sure = (TextView) filterView.findViewById(R.id.search_tagview_sure);
                final TextView hedt = (TextView) filterView.findViewById(R.id.search_tagview_hedt);
                final TextView ledt = (TextView) filterView.findViewById(R.id.search_tagview_ledt);
                RadioGroup rg1 = (RadioGroup) filterView.findViewById(R.id.filter_rg1);
                RadioGroup rg2 = (RadioGroup) filterView.findViewById(R.id.filter_rg2);
                RadioGroup rg3 = (RadioGroup) filterView.findViewById(R.id.filter_rg3);

                // The drafts start from the committed values. Reopening the panel therefore shows
                // the last applied filter, and an unconfirmed edit from an earlier opening is
                // dropped.
                condition1 = condition;
                putmode1 = putmode;
                myrole1 = myrole;

                // Maps each stored value to a radio button position: 999 selects child 0, 0
                // selects child 1, 1 selects child 2 (and 2 selects child 3 in the condition
                // group). A value outside these cases leaves no button checked.
                switch (putmode) {
                    case 999:
                        ((android.widget.RadioButton) rg1.getChildAt(0)).setChecked(true);

                        break;
                    case 0:
                        ((android.widget.RadioButton) rg1.getChildAt(1)).setChecked(true);
                        break;
                    case 1:
                        ((android.widget.RadioButton) rg1.getChildAt(2)).setChecked(true);
                        break;

                }

                switch (condition) {
                    case 999:
                        ((android.widget.RadioButton) rg2.getChildAt(0)).setChecked(true);

                        break;
                    case 0:
                        ((android.widget.RadioButton) rg2.getChildAt(1)).setChecked(true);
                        break;
                    case 1:
                        ((android.widget.RadioButton) rg2.getChildAt(2)).setChecked(true);
                        break;
                    case 2:
                        ((android.widget.RadioButton) rg2.getChildAt(3)).setChecked(true);
                        break;
                }

                switch (myrole) {
                    case 999:
                        ((android.widget.RadioButton) rg3.getChildAt(0)).setChecked(true);

                        break;
                    case 0:
                        ((android.widget.RadioButton) rg3.getChildAt(1)).setChecked(true);
                        break;
                    case 1:
                        ((android.widget.RadioButton) rg3.getChildAt(2)).setChecked(true);
                        break;

                }


                // Reverses the mapping above from radio button ID back to the stored value. Only
                // the drafts change here; nothing reaches mAdapter until confirmation.
                rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(
                            RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.filer_group1:
                                putmode1 = 999;
                                break;
                            case R.id.filer_group2:
                                putmode1 = 0;
                                break;
                            case R.id.filer_group3:
                                putmode1 = 1;
                                break;
                        }
                    }
                });

                rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(
                            RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.filer_group4:
                                condition1 = 999;
                                break;
                            case R.id.filer_group5:
                                condition1 = 0;
                                break;
                            case R.id.filer_group6:
                                condition1 = 1;
                                break;
                            case R.id.filer_group:
                                condition1 = 2;
                                break;
                        }
                    }
                });

                rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(
                            RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.filer_group7:
                                myrole1 = 999;
                                break;
                            case R.id.filer_group8:
                                myrole1 = 0;
                                break;
                            case R.id.filer_group9:
                                myrole1 = 1;
                                break;
                        }
                    }
                });


                // Unlike the other popups, this one sizes its height to its content.
                final PopupWindow filter = new PopupWindow(filterView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both prices are passed on as trimmed strings, possibly empty, with no
                        // numeric check here. The high value goes to setHprice and the low value
                        // to setMprice.
                        String hprice = hedt.getText().toString().trim();
                        String lprice = ledt.getText().toString().trim();
                        putmode = putmode1;
                        condition = condition1;
                        myrole = myrole1;
                        mAdapter.setPutmode(putmode);
                        mAdapter.setCondition(condition);
                        mAdapter.setMyrole(myrole);
                        mAdapter.setHprice(hprice);
                        mAdapter.setMprice(lprice);
                        mAdapter.getData(0);

                        filter.dismiss();
                    }
                });

                filter.setFocusable(true);
                filter.setBackgroundDrawable(new ColorDrawable());
                filter.setOutsideTouchable(false);
                filter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        filtertv.setTextColor(getResources().getColor(R.color.gray));
                    }
                });

                filter.showAsDropDown(view);

                break;
        }
    }

    private SeacherClassifyAdapter classifyAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the bottom-of-list listener so no further page requests come from this grid
        // after destruction.
        searchRcv.clearOnScrollListeners();
    }
}
