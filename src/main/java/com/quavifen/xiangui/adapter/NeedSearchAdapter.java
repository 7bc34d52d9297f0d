/*
 * Runs a paged demand search using filters held in fields, and shows the results in a RecyclerView
 * of cards that open NeedDetailActivity. Callers set filters through the setters, then call
 * getData(0) to start a new search from page 1 and replace the list, or getData with any other
 * value to append the next page. The constructor runs a first search with only typeid and classid
 * set. isEnd and isLoading keep at most one request in flight and stop paging after the last page.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.NeedDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.ApiDemandList;
import operation.homPage.HomePageData;

public class NeedSearchAdapter extends RecyclerView.Adapter<NeedSearchAdapter.ViewHolder> {
    private Context mContext;
    private int page = 1;
    private int pagesize = 10;
    private int typeid;
    /**
     * Filters left unset stay null and are passed to getNeedSearch as they are.
     */
    private String tagid;
    private int sortid = 0;
    private String mprice;
    private String hprice;
    private String cityid;
    private String keyword;
    private String classid;
    private int putmode = 999;
    private HomePageData homePageData;
    private List<ApiDemandList.DataBean> mList = new ArrayList<>();

    private boolean isEnd = false;
    private boolean isLoading = false;

    public NeedSearchAdapter(Context mContext, int typeid, String classid) {
        this.mContext = mContext;
        homePageData = new HomePageData();
        this.typeid = typeid;
        this.classid = classid;

        getData(0);
    }

    public int getPutmode() {
        return putmode;
    }

    public void setPutmode(int putmode) {
        this.putmode = putmode;
    }

    public boolean getIsend() {
        return isEnd;
    }

    public boolean getLoading() {
        return isLoading;
    }

    public void getData(final int type) {
        // A fresh search clears isEnd, so a filter set that earlier reached its last page can be
        // searched again.
        isEnd = type == 0 ? false : isEnd;
        // Page resets to 1 only when no request is pending. Example: while page 3 is loading,
        // getData(0) leaves page at 3 and returns at the isLoading check below, so no new search
        // starts.
        page = type == 0 && !isLoading ? 1 : page;
        if (isEnd) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        homePageData.getNeedSearch(page, pagesize, tagid, sortid, mprice, hprice, cityid, keyword, classid, putmode, typeid, new HomePageData.OnConnectFinishListener<ApiDemandList>() {
            @Override
            public void onSuccess(ApiDemandList list) {
                int errcode = list.getErrcode();
                page++;
                if (0 == errcode) {
                    // A fresh search replaces the list with the response data; paging appends to
                    // it.
                    if (type == 0) {
                        mList = list.getData();
                    } else {
                        if (mList == null) {
                            mList = list.getData();
                        } else {
                            mList.addAll(list.getData());//数据添加
                        }
                    }
                } else {
                    // On a non-zero errcode, a fresh search still replaces the list so old results
                    // are not shown under new filters; a failed later page changes nothing.
                    if (type == 0) {
                        mList = list.getData();
                    }
                }
                // The refresh runs in every success case, because a fresh search may have replaced
                // the list even on an error code.
                notifyDataSetChanged();
                // Once the last page arrives, further non-zero getData calls return early until
                // getData(0) starts over.
                isEnd = list.getIsend();
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                // page is unchanged on failure, so the next call asks for the same page again.
                isLoading = false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions come straight from mList, which is kept in step with getItemCount through
        // notifyDataSetChanged.
        final ApiDemandList.DataBean dataBean = mList.get(position);
        holder.sdv.setImageURI("http://img.appserver.example/uploads/" + dataBean.getThumbpic());
        holder.title.setText(dataBean.getTitle());
        holder.price.setText("￥" + dataBean.getPrice());
        holder.address.setText(dataBean.getAddressstr());
        holder.time.setText(dataBean.getCometime());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NeedDetailActivity.class);
                intent.putExtra("ID", dataBean.getId());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        if (null == mList) {
            return 0;
        }
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv;
        private TextView title;
        private TextView time;
        private TextView address;
        private TextView price;
        public View mView;

        public ViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            title = (TextView) mView.findViewById(R.id.goods_items_title);
            time = (TextView) mView.findViewById(R.id.goods_items_time);
            address = (TextView) mView.findViewById(R.id.goods_items_address);
            price = (TextView) mView.findViewById(R.id.goods_items_price);
            sdv = (SimpleDraweeView) mView.findViewById(R.id.goods_items_sdv);

        }
    }

    /**
     * Setters only store the filter; nothing is fetched until getData is called.
     */
    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public void setHprice(String hprice) {
        this.hprice = hprice;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
