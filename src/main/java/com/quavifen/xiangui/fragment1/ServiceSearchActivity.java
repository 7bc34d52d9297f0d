/*
 * Shows search results in a two-column grid fed by a result adapter, with four drop-down popups
 * for location, category, sort order and price filter. Each popup sets one query parameter on that
 * adapter, and then getData(0) is called, so the adapter holds the query state. The activity
 * itself keeps only the last chosen category and sort rows and the location label. Reaching the
 * bottom of the list calls getData(1) unless the adapter reports the end or a load in progress.
 * The search button works the same way, passing the trimmed keyword.
 */
package com.quavifen.xiangui.fragment1;

import adapter.LocationCityAdapter;
import adapter.LocationProvinceAdapter;
import adapter.LocationTownAdapter;
import adapter.SeacherClassifyAdapter;
import adapter.ServiceSearchAdapter;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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

public class ServiceSearchActivity extends AppCompatActivity {
    @Bind(R.id.location)
    TextView location;
    @Bind(R.id.classify)
    TextView classifytv;
    @Bind(R.id.order)
    TextView order;
    @Bind(R.id.filter)
    TextView filtertv;
    /**
     * Category id from the starting screen's intent, handed to the result adapter and to every
     * category popup's adapter.
     */
    private String classid;
    /**
     * Row of the last chosen sort option, passed to each newly built sort popup so it marks that
     * row; 0 selects the first row until the user picks.
     */
    private int orderIndex = 0;//排序的位置
    /**
     * Row of the last chosen category, restored into each new category popup the same way.
     */
    private int classifyIndex = 0;
    @Bind(R.id.search_back_tv)
    TextView searchBackTv;//返回按钮
    @Bind(R.id.search_rcv)
    RecyclerView searchRcv;//搜索结果列表
    @Bind(R.id.search_edt)
    EditText searchEdt;
    @Bind(R.id.serch_tv)
    TextView serchTv;//搜索按钮
    private ServiceSearchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding needs the layout set on the line before, and initView dereferences the bound
        // fields, so this order is required.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Null when the starting intent has no such extra; the value is passed on unchanged.
        classid = getIntent().getStringExtra("classid");
        // The back button's text is drawn with an icon font loaded from assets, read again each
        // time the screen is created.
        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        searchBackTv.setTypeface(font);
        searchBackTv.setTextSize(18);
        // townName is a field initialised to "全部" at construction, so it already has that value
        // here even though it is declared further down.
        location.setText(townName);
        GridLayoutManager gl = new GridLayoutManager(this, 2);
        gl.setOrientation(GridLayoutManager.VERTICAL);
        searchRcv.setLayoutManager(gl);
        // The result adapter must exist before any click or scroll handler runs, because every
        // handler calls into mAdapter.
        mAdapter = new ServiceSearchAdapter(this, classid);
        searchRcv.setAdapter(mAdapter);
        searchRcv.addItemDecoration(new DividerGridItemDecoration(this));
        searchRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //是否还能上滑 false：为已到底
                boolean b = recyclerView.canScrollVertically(1);
                if (!b) {//当前不能上滑了  并且检查数据没有加载完全 没有正在加载数据
                    // Without these guards, every scroll event at the bottom would request another
                    // page; a load in progress or an adapter marked as finished suppresses the
                    // request.
                    if (!mAdapter.getIsend() && !mAdapter.getLoading()) {
                        mAdapter.getData(1);
                    }
                }
            }
        });
    }

    /**
     * A single handler for all six clickable views; the view id picks the branch.
     */
    @OnClick({R.id.search_back_tv, R.id.serch_tv, R.id.location, R.id.classify, R.id.order, R.id.filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_tv:
                finish();
                break;
            case R.id.serch_tv:
                // Trimming turns "  tea " into "tea"; an all-blank entry becomes an empty string
                // and still triggers a query.
                String keyword=searchEdt.getText().toString().trim();
                mAdapter.setKeyword(keyword);
                // The text box is cleared only after the keyword is handed to the adapter, so the
                // query keeps the keyword while the box shows empty.
                searchEdt.setText("");
                mAdapter.getData(0);
                break;
            case R.id.location:
                // Highlights the label while its popup is open; the popup's dismiss listener sets
                // it back to gray.
                location.setTextColor(getResources().getColor(R.color.colorPrimary));
                final View con = LayoutInflater.from(this).inflate(R.layout.location_layout, null);
                ListView province = (ListView) con.findViewById(R.id.lv_province);
                ListView city = (ListView) con.findViewById(R.id.lv_city);
                ListView town = (ListView) con.findViewById(R.id.lv_town);
                // Width -1 means match parent; height is three fifths of the value
                // PUB.getScreenWidth returns, e.g. 1080 gives 648 pixels.
                final PopupWindow popupWindow = new PopupWindow(con, -1, PUB.getScreenWidth(this) * 3 / 5);
                /**
                 * 城镇列表点击
                 */
                town.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A negative id marks the catch-all row: the query then uses the parent
                        // city id, and the label shows the city name from cityAdapter instead of a
                        // town name.
                        int townid = townAdapter.getTownId(position);
                        if (townid < 0) {
                            mAdapter.setCityid(townAdapter.getParentID() + "");
                            townName = cityAdapter.getName();//如果点击的是【全地】  获取父级的城市名称
                        } else {
                            mAdapter.setCityid(townid + "");
                            townName = townAdapter.getTownName(position);//如果是具体到县级的 显示县级的名称
                        }
                        location.setText(townName);
                        mAdapter.getData(0);
                        popupWindow.dismiss();
                    }
                });
                /**
                 * 省级列表点击
                 */
                province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A negative province id clears the city filter, shows "全部", queries and
                        // closes the popup. Any other id drills down instead: the city list is
                        // pointed at that province, the row is marked, and the popup stays open.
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
                /**
                 * 市级列表点击
                 */
                city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int cityid = cityAdapter.getCityID(position);
                        if (cityid < 0) {//如果的是全地的,那么设置父级的id和名字
                            mAdapter.setCityid(cityAdapter.getParentID() + "");
                            // The catch-all city row shows the province's name, because the whole
                            // province's city is chosen rather than a single town.
                            location.setText("" + provinceAdapter.getName());
                            mAdapter.getData(0);
                            popupWindow.dismiss();
                        } else {
                            // Drills into the town list for this city and marks the row; the popup
                            // stays open until a town row is tapped.
                            townAdapter.setCityID(cityid);
                            cityAdapter.setmPosition(position);
                        }
                    }
                });
                popupWindow.setFocusable(true);
                // A transparent background drawable, together with focusable, lets the back key
                // close the popup; on older platform versions a PopupWindow without a background
                // does not dismiss this way.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        location.setTextColor(getResources().getColor(R.color.gray));
                    }
                });
                // Opens directly below the tapped location label.
                popupWindow.showAsDropDown(view);
                // These listeners read the three adapter fields only when a row is tapped, and by
                // then the fields are set here. A new chain is built on every opening, so the
                // province, city and town selection starts fresh each time. The setChildAdapter
                // calls link province to city to town so that a pick can update the next list.
                provinceAdapter = new LocationProvinceAdapter(this);
                cityAdapter = new LocationCityAdapter(this);
                townAdapter = new LocationTownAdapter(this);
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
                // A fresh category adapter is built on each opening; setPosition restores the
                // highlight of the last pick.
                classifyAdapter = new SeacherClassifyAdapter(this, 1);
                classifyAdapter.setPosition(classifyIndex);
                classifyAdapter.setClassid(classid);
                lv.setAdapter(classifyAdapter);
                final PopupWindow classify = new PopupWindow(v, -1, PUB.getScreenWidth(this) * 3 / 5);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // A negative id clears the category filter with null instead of sending a
                        // number. The chosen row is saved so the next popup marks it.
                        int classifyid = classifyAdapter.getClassifyid(position);
                        if (classifyid < 0) {
                            mAdapter.setClassid(null);
                        } else {
                            mAdapter.setClassid(classifyid + "");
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
            case R.id.order://排序
                order.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The sort list is built in code with a white background, because the popup's own
                // background is transparent.
                ListView orderView = new ListView(this);
                orderView.setBackgroundResource(R.color.white);
                final PopupWindow orderpop = new PopupWindow(orderView, -1, PUB.getScreenWidth(this) * 3 / 5);
                OrderAdapter arr_adapter = new OrderAdapter(this);
                arr_adapter.setPosition(orderIndex);
                orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row position is used directly as the sort id, so the row order in
                        // OrderAdapter decides the codes sent: row 0 sends 0, row 2 sends 2.
                        int sortid = position;
                        orderIndex = position;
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
            case R.id.filter://筛选
                filtertv.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Reuses a filter layout and hides its title and radio group, leaving only the two
                // price fields and the confirm button.
                View filterView = View.inflate(this, R.layout.search_filter_need_layout, null);
                final TextView sure = (TextView) filterView.findViewById(R.id.search_tagview_sure);
                TextView title1 = (TextView) filterView.findViewById(R.id.filter_title);
                title1.setVisibility(View.GONE);
                final TextView hedt = (TextView) filterView.findViewById(R.id.search_tagview_hedt);
                final TextView ledt = (TextView) filterView.findViewById(R.id.search_tagview_ledt);
                // Height -2 means wrap content, so this popup is only as tall as the price form.
                final PopupWindow filter = new PopupWindow(filterView, -1, -2);
                RadioGroup rg1 = (RadioGroup) filterView.findViewById(R.id.filter_rg1);
                rg1.setVisibility(View.GONE);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both prices are sent as trimmed text with no number check; an empty
                        // field passes an empty string.
                        String hprice = hedt.getText().toString().trim();
                        String lprice = ledt.getText().toString().trim();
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

    /**
     * Location label text, shown when the screen is created and replaced by each town or city
     * pick.
     */
    private String townName = "全部";
    private SeacherClassifyAdapter classifyAdapter;
    private LocationProvinceAdapter provinceAdapter;
    private LocationCityAdapter cityAdapter;
    private LocationTownAdapter townAdapter;
    private List<Tag> mTags = new ArrayList<>();
    private List<Tag> selectTags = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener, whose anonymous class refers back to this activity through
        // mAdapter.
        searchRcv.clearOnScrollListeners();
    }
}
