/*
 * Lists service or industry categories as tappable icon-and-title items fetched at construction,
 * and opens one of three search screens on tap. The type argument picks which request getData
 * sends: 1 asks for service categories, any other value for industry categories. The where
 * argument picks the destination: 0 general search, 1 need search, 2 service search, and any other
 * value does nothing on tap. The setters store values that are read only when an item is tapped,
 * so they may be called after construction.
 */
package com.quavifen.xiangui.fragment1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.homPage.GoodClassifyData;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiClassList;

import java.util.List;

public class TypeDetailAdapter extends RecyclerView.Adapter<TypeDetailAdapter.ViewHolder> {
    private GoodClassifyData goodData;
    private int mType;
    private Context mContext;
    private List<ApiClassList.DataBean> mList;
    /**
     * Stays 0 if setSectionID is never called, and 0 is then sent to the search screen.
     */
    private int sectionid;//板块id  行业切换覆盖
    private String name;//城市名称
    private String cityid;//城市id
    private String indcid;
    private int where;
    private int needType;

    public TypeDetailAdapter(Context context, int type, int where) {
        mContext = context;
        mType = type;
        this.where = where;
        goodData = new GoodClassifyData();
        // The request starts here, before any setter can run, which is fine because the setter
        // values are read only when an item is tapped.
        getData();
    }

    /**
     * 设置板块
     */
    public void setSectionID(int sectioniD) {
        sectionid = sectioniD;
    }

    /**
     * 设置城市名称
     */
    public void setCityName(String name) {
        this.name = name;
    }

    /**
     * 设置城市id
     */
    public void setCityiD(String cityid) {
        this.cityid = cityid;
    }

    /**
     * 设置行业id
     */
    public void setIndcid(String indcid) {
        this.indcid = indcid;
    }

    /**
     * 设置类型
     */
    public void setNeedType(int type) {
        needType = type;
    }

    /**
     * 获取后台数据
     */
    public void getData() {
        if (mType == 1) {//查询服务分类
            goodData.getServiceClassifyData(new GoodClassifyData.OnConnectFinishListener<ApiClassList>() {
                @Override
                public void onSuccess(ApiClassList statu) {
                    int errorCode = statu.getErrcode();

                    // Only error code 0 replaces the list; any other code, like onError, leaves
                    // the current items shown.
                    if (errorCode == 0) {
                        mList = statu.getData();
                        // Tells the RecyclerView to re-read getItemCount and rebind, since mList
                        // was replaced.
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {//查询行业分类
            goodData.getIndustryClassityData(new GoodClassifyData.OnConnectFinishListener<ApiClassList>() {
                @Override
                public void onSuccess(ApiClassList statu) {
                    int errorCode = statu.getErrcode();

                    if (errorCode == 0) {
                        mList = statu.getData();
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.fragment1_function_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions come from getItemCount, which is 0 while mList is null, so this runs only
        // after data has arrived.
        final ApiClassList.DataBean dataBean = mList.get(position);
        holder.titile.setText(dataBean.getTitle());
        // Picasso loads the icon in the background by joining a fixed server prefix with the
        // item's pic path, then fills the image view.
        Picasso.with(mContext).load("http://www.service-host.example/app/" + dataBean.getPic()).into(holder.img);
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind installs a new listener holding this position's dataBean, so a
                // recycled holder opens the item it currently shows.
                switch (where) {
                    case 0://搜索
                        Intent intent = new Intent(mContext, SearchActivity.class);
                        // The id is turned into a string because the target screens read classid
                        // as a string extra, as ServiceSearchActivity does.
                        intent.putExtra("classid", dataBean.getId() + "");
                        intent.putExtra("sectionid", sectionid);
                        // name, cityid and indcid are null if their setters were never called, and
                        // are sent that way.
                        intent.putExtra("cityname", name);
                        intent.putExtra("cityid", cityid);
                        intent.putExtra("indcid", indcid);
                        mContext.startActivity(intent);
                        break;
                    case 1://需求
                        Intent intent1 = new Intent(mContext, NeedSearchActivity.class);
                        intent1.putExtra("classid", dataBean.getId() + "");
                        intent1.putExtra("type", needType);
                        mContext.startActivity(intent1);
                        break;
                    case 2://服务
                        // Only classid is passed, because the service search screen reads no other
                        // extra.
                        Intent intent2 = new Intent(mContext, ServiceSearchActivity.class);
                        intent2.putExtra("classid", dataBean.getId() + "");
                        mContext.startActivity(intent2);
                        break;
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the first successful response arrives, so an empty list shows instead of
        // a crash.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView titile;
        public LinearLayout ll;

        /**
         * The three child views are looked up once per holder, so binding does not repeat
         * findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.function_icon);
            titile = (TextView) itemView.findViewById(R.id.function_titile);
            ll = (LinearLayout) itemView.findViewById(R.id.function_ll);
        }
    }
}
