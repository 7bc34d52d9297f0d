/*
 * Runs a search screen over a two-column grid of results whose loading is done by
 * NeedSearchAdapter. The search button and the location, classify, order and filter headers each
 * hand one criterion to that adapter and then call getData(0). The scroll listener calls
 * getData(1) once the grid can no longer scroll down. Every header tap builds a new PopupWindow,
 * tints the header while it is open and turns it gray again on dismiss. Choices that must survive
 * reopening a popup (order and classify positions, town label, putmode) are kept in activity
 * fields.
 */
package com.quavifen.xiangui.fragment1;

import adapter.LocationCityAdapter;
import adapter.LocationProvinceAdapter;
import adapter.LocationTownAdapter;
import adapter.NeedSearchAdapter;
import adapter.SeacherClassifyAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.xiangui.R;

import tool.PUB;

public class NeedSearchActivity extends AppCompatActivity {
    private NeedSearchAdapter mAdapter;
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
    private LocationProvinceAdapter provinceAdapter;
    private LocationCityAdapter cityAdapter;
    private LocationTownAdapter townAdapter;
    private SeacherClassifyAdapter classifyAdapter;
    /**
     * Read from the intent extra "type", default 0: a value of 0 hides the location header, and
     * any other value hides the demand-mode radio group in the filter popup; it also goes to the
     * result and classify adapters.
     */
    private int type;
    private String classid;
    /**
     * Row last picked in the order popup, and below it the row last picked in the classify popup;
     * each fresh adapter gets it so the popup reopens with that row marked.
     */
    private int orderIndex = 0;
    private int classifyIndex = 0;
    /**
     * Text of the location header; it starts as the all-label and is replaced by the town or city
     * name picked in the location popup.
     */
    private String townName = "全部";
    /**
     * Committed demand mode: 999 for all, 0 for long term, 1 for short term, as the radio labels
     * mark them. putmode1 holds the pending choice while the filter popup is open and becomes
     * putmode only when confirm is tapped, so closing the popup any other way discards it.
     */
    private int putmode = 999;
    private int putmode1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // The intent is read first because type and classid go into the NeedSearchAdapter
        // constructor below.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        classid = intent.getStringExtra("classid");
        if (type == 0) {
            location.setVisibility(View.GONE);
        }
        // The back label is drawn with the icon font from assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        searchBackTv.setTypeface(typeface);
        searchBackTv.setTextSize(18);

        location.setText(townName);
        GridLayoutManager gl = new GridLayoutManager(NeedSearchActivity.this, 2);
        gl.setOrientation(LinearLayoutManager.VERTICAL);
        searchRcv.setLayoutManager(gl);
        mAdapter = new NeedSearchAdapter(NeedSearchActivity.this, type, classid);
        searchRcv.setAdapter(mAdapter);
        searchRcv.addItemDecoration(new DividerGridItemDecoration(NeedSearchActivity.this));
        //设置滑动底部监听
        searchRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 | 1(按下) | 2 (抛一下)
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) returning false means the grid is at its bottom;
                // onScrolled keeps firing there, and getData(1) is requested only while both
                // getIsend() and getLoading() return false.
                if (!recyclerView.canScrollVertically(1))// 手指不能向上滑动了
                {
                    if (!mAdapter.getIsend() && !mAdapter.getLoading()) {
                        mAdapter.getData(1);
                    }
                }
            }
        });
    }

    /**
     * One handler for all six clickable headers, dispatched on the view id.
     */
    @OnClick({R.id.location, R.id.classify, R.id.order, R.id.filter, R.id.search_back_tv, R.id.serch_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_tv:
                finish();
                break;
            case R.id.serch_tv:
                // The keyword is handed to the adapter before the box is cleared, so the next
                // search starts from an empty field.
                String keyword = searchEdt.getText().toString().trim();
                mAdapter.setKeyword(keyword);
                searchEdt.setText("");
                mAdapter.getData(0);
                break;
            case R.id.location:
                location.setTextColor(getResources().getColor(R.color.colorPrimary));
                View con = LayoutInflater.from(NeedSearchActivity.this).inflate(R.layout.location_layout, null);
                ListView province = (ListView) con.findViewById(R.id.lv_province);
                ListView city = (ListView) con.findViewById(R.id.lv_city);
                ListView town = (ListView) con.findViewById(R.id.lv_town);

                // Height is three fifths of the screen width: on a 1080 px wide screen the popup
                // is 648 px tall. The classify and order popups use the same rule.
                final PopupWindow popupWindow = new PopupWindow(con, ViewGroup.LayoutParams.MATCH_PARENT, PUB.getScreenWidth(NeedSearchActivity.this) * 3 / 5);
                town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A negative town id means the whole city was picked: the parent city id
                        // goes to the adapter and the header shows the city name. Otherwise the
                        // town's own id and name are used. In both cases the id is passed as a
                        // string.
                        int townid =townAdapter.getTownId(position);//得到选中城区的id
                        if (townid < 0) {//未拿到区id，直接使用对应的city
                            mAdapter.setCityid(townAdapter.getParentID() + "");
                            townName = cityAdapter.getName();
                        } else {
                            mAdapter.setCityid(townid + "");
                            townName = townAdapter.getTownName(position);
                        }
                        location.setText(townName);
                        mAdapter.getData(0);
                        popupWindow.dismiss();
                    }
                });

                province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int provinceID = provinceAdapter.getProvinceId(position);
                        // A negative id is the all row: the area filter is set to null, the header
                        // is reset and the popup closes. Any other row loads that province's
                        // cities into the middle list, marks the row and leaves the popup open.
                        if (provinceID < 0) {//-1为点击了全部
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
                        // Same cascade one level down: a negative city id filters by the selected
                        // province and shows its name. A real id fills the town list for that
                        // city.
                        int cityid = cityAdapter.getCityID(position);
                        if (cityid < 0) {
                            mAdapter.setCityid(cityAdapter.getParentID() + "");
                            location.setText(provinceAdapter.getName() + "");
                            mAdapter.getData(0);
                            popupWindow.dismiss();
                        } else {
                            townAdapter.setCityID(cityid);
                            cityAdapter.setmPosition(position);
                        }

                    }
                });

                // Focusable so the popup takes input while shown; ColorDrawable(0) gives it a
                // fully transparent background.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(false);
                // Runs on every close, whether after a pick or not, so the header never stays
                // tinted.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        location.setTextColor(getResources().getColor(R.color.gray));
                    }
                });
                // Anchored below the tapped header view.
                popupWindow.showAsDropDown(view);

                // The adapters are created after the listeners are attached. This works because
                // those listeners read the fields only when a row is tapped, after this method has
                // returned. Each header tap replaces all three, so the previous province and city
                // selections are not kept.
                provinceAdapter = new LocationProvinceAdapter(NeedSearchActivity.this);
                cityAdapter = new LocationCityAdapter(NeedSearchActivity.this);
                townAdapter = new LocationTownAdapter(NeedSearchActivity.this);
                provinceAdapter.setChildAdapter(cityAdapter);
                cityAdapter.setChildAdapter(townAdapter);

                province.setAdapter(provinceAdapter);
                city.setAdapter(cityAdapter);
                town.setAdapter(townAdapter);

                break;
            case R.id.classify:
                classifytv.setTextColor(getResources().getColor(R.color.colorPrimary));
                View v = LayoutInflater.from(NeedSearchActivity.this).inflate(R.layout.classify_layout, null);
                ListView lv = (ListView) v.findViewById(R.id.classify_lv);
                // A new adapter on each tap, given the saved row and the intent's classid, so the
                // list reopens with the previous choice marked.
                classifyAdapter = new SeacherClassifyAdapter(NeedSearchActivity.this, type);
                classifyAdapter.setPosition(classifyIndex);
                classifyAdapter.setClassid(classid);
                lv.setAdapter(classifyAdapter);
                final PopupWindow classify = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, PUB.getScreenWidth(NeedSearchActivity.this) * 3 / 5);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A negative classify id clears the category filter (null); otherwise the
                        // id is sent as a string. The row position is saved in either case.
                        int positionId = classifyAdapter.getClassifyid(position);
                        if (positionId < 0) {
                            mAdapter.setClassid(null);
                        } else {
                            mAdapter.setClassid(positionId+"");
                        }
                        classifyIndex = position;
                        mAdapter.getData(0);
                        classify.dismiss();

                    }
                });

                classify.setFocusable(true);
                classify.setBackgroundDrawable(new ColorDrawable(0));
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
                // The order list is a plain ListView built in code with a white background instead
                // of an inflated layout.
                ListView orderView = new ListView(NeedSearchActivity.this);
                orderView.setBackgroundResource(R.color.white);
                final PopupWindow orderpop = new PopupWindow(orderView, ViewGroup.LayoutParams.MATCH_PARENT, PUB.getScreenWidth(NeedSearchActivity.this) * 3 / 5);
                OrderAdapter arr_adapter = new OrderAdapter(NeedSearchActivity.this);
                arr_adapter.setPosition(orderIndex);
                orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row position itself is the sort id, so OrderAdapter's row order must
                        // match the sort ids the result adapter expects: the third row sends
                        // setSortid(2).
                        int sortid=position;
                        orderIndex=position;
                        mAdapter.setSortid(sortid);
                        mAdapter.getData(0);
                        orderpop.dismiss();

                    }
                });
                orderView.setAdapter(arr_adapter);
                orderpop.setFocusable(true);
                orderpop.setBackgroundDrawable(new ColorDrawable(0));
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
                // Unlike the other popups, this one wraps its content height.
                View filterView = View.inflate(NeedSearchActivity.this, R.layout.search_filter_need_layout, null);
                TextView sure = (TextView) filterView.findViewById(R.id.search_tagview_sure);
                final TextView hedt = (TextView) filterView.findViewById(R.id.search_tagview_hedt);
                final TextView ledt = (TextView) filterView.findViewById(R.id.search_tagview_ledt);
                RadioGroup rg1 = (RadioGroup) filterView.findViewById(R.id.filter_rg1);//需求方式

                // The radio group shows only for type 0; when hidden, confirm still sends the
                // unchanged putmode.
                if (type!=0){
                    rg1.setVisibility(View.GONE);
                }
                // The pending value starts from the committed one. Child 0 is all, child 1 long
                // term and child 2 short term; only 999, 0 and 1 are ever stored, so one of these
                // three cases always matches.
                putmode1=putmode;
                switch (putmode) {
                    case 0://长期
                        ((RadioButton) rg1.getChildAt(1)).setChecked(true);
                        break;
                    case 1://短期
                        ((RadioButton) rg1.getChildAt(2)).setChecked(true);
                        break;
                    case 999://全部
                        ((RadioButton) rg1.getChildAt(0)).setChecked(true);
                        break;

                }
                // The preset above is applied before this listener is attached, so only user taps
                // reach it, and they change only the pending putmode1.
                rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.filer_group1://全部
                                putmode1 = 999;
                                break;
                            case R.id.filer_group2://长期
                                putmode1 = 0;
                                break;
                            case R.id.filer_group3://短期
                                putmode1 = 1;
                                break;

                        }


                    }
                });

                final PopupWindow filter = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点击确定后获取相关数据，并筛选
                        // Both prices go to the adapter as trimmed raw strings and may be empty;
                        // the high box feeds setHprice and the low box feeds setMprice.
                        String hprice = hedt.getText().toString().trim();
                        String lprice = ledt.getText().toString().trim();
                        putmode = putmode1;
                        mAdapter.setPutmode(putmode);
                        mAdapter.setHprice(hprice);
                        mAdapter.setMprice(lprice);
                        mAdapter.getData(0);
                        filter.dismiss();
                    }
                });

                filter.setFocusable(true);
                filter.setBackgroundDrawable(new ColorDrawable(0));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the anonymous scroll listener, which holds the activity and its adapter, from
        // the RecyclerView.
        searchRcv.clearOnScrollListeners();
    }
}
