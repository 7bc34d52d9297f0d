/*
 * Feeds a RecyclerView with goods search results, fetched page by page through HomePageData with
 * the filter values held here. Callers change filters through the setters and then call getData(0)
 * to restart from page 1. They call getData with any other value as the list scrolls, which adds
 * the next page, and can check getIsend and getLoading first. Replies land in mList, which
 * getItemCount and onBindViewHolder read, and a search counter drops replies from superseded
 * searches. Each row opens either a goods detail screen or the item's detail value through
 * WebCoreAction, depending on the item's types value.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.GoodsDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import open.tbs.WebCoreAction;

import operation.ResultBean.ApiGoodsList;
import operation.homPage.HomePageData;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    /**
     * Paging state and filters sent with every request. page is the next page to fetch and is set
     * back to 1 by a new search. putmode, condition and myrole start at 999 until their setters
     * change them.
     */
    private int page = 1, pagesize = 10, sectionid, putmode = 999, condition = 999, myrole = 999,sortid=0;
    private Context mContext;
    /**
     * Replaced outright on each new search by whatever the reply holds, which may be null;
     * getItemCount treats null as empty.
     */
    private List<ApiGoodsList.DataBean> mList = new ArrayList<>();
    private HomePageData homePageData;
    private boolean isEnd = false, isLoading = false;
    /**
     * Raised by every new search. Each request keeps the value it started under, and its reply is
     * applied only while that value still matches.
     */
    private int searchSeq = 0;
    private String indcid, cityname, classid, cityid,mprice,hprice,tagid,keyword;

    public SearchAdapter(Context mContext, int sectionid, String indc, String city, String classid, String cityid) {
        this.mContext = mContext;
        this.sectionid = sectionid;
        this.indcid = indc;
        this.cityname = city;
        this.classid = classid;
        this.cityid = cityid;
        homePageData = new HomePageData();
        // The first search runs at once, with the filters given here and every other filter still
        // at its default.
        getData(0);
    }

    public int getPutmode() {
        return putmode;
    }

    public void setPutmode(int putmode) {
        this.putmode = putmode;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getMyrole() {
        return myrole;
    }

    public void setMyrole(int myrole) {
        this.myrole = myrole;
    }

    public boolean getIsend() {
        return isEnd;
    }

    public boolean getLoading() {
        return isLoading;
    }

    /**
     * type 0 starts a new search from page 1 and replaces the list. Any other value appends the
     * next page. No page is appended while a load is running or after the last page; a new search
     * supersedes a running load and its reply is ignored.
     */
    public void getData(final int type) {
        // A new search clears the end flag and resets the page before the guards below, so neither
        // guard can stop it.
        isEnd = type == 0 ? false : isEnd;
        page = (type == 0 ? 1 : page);
        if (isEnd) return;
        if (isLoading && type != 0) return;
        // Only a new search moves the counter; an append keeps the current value, so its reply
        // still counts unless a new search starts first. For example, an append starts under 2,
        // then a search moves the counter to 3; the append's reply sees 2 != 3 and is dropped.
        if (type == 0) searchSeq++;
        final int seq = searchSeq;
        isLoading = true;
        homePageData.getSeacherData(sectionid, page, pagesize, indcid, cityname, sortid,mprice,hprice, cityid, keyword, putmode, condition, myrole, classid, new HomePageData.OnConnectFinishListener<ApiGoodsList>() {
            @Override
            public void onSuccess(ApiGoodsList result) {
                // A superseded reply leaves isLoading alone, because the flag now belongs to the
                // newer request.
                if (seq != searchSeq) return;
                int errcode = result.getErrcode();
                // The page advances on any accepted reply, even one with a nonzero errcode, so a
                // page that failed that way is skipped rather than asked for again.
                page++;
                if (errcode == 0) {
                    if (type == 0) {
                        mList = result.getData();
                    } else if (mList == null) mList = result.getData();
                    else mList.addAll(result.getData());
                } else if (type == 0) {
                    // With an error code, a new search still takes the reply's data so the
                    // previous results do not stay on screen; an append leaves the list as it was.
                    mList = result.getData();
                }
                SearchAdapter.this.notifyDataSetChanged();
                // The end flag comes from the reply whatever its errcode, and it blocks appends
                // until the next getData(0).
                isEnd = result.getIsend();
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                if (seq != searchSeq) return;
                // The page is not advanced here, so the next append asks for the same page again.
                isLoading = false;

            }
        });
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, int position) {
        final ApiGoodsList.DataBean dataBean = mList.get(position);
        // Thumbnail paths from the server are relative, so they are prefixed with the server base
        // address.
        String ip = "http://www.app-server.example/xiangui/";
        String sdv = ip + dataBean.getThumbpic();
        holder.sdv.setImageURI(sdv);
        holder.title.setText(dataBean.getTitle());
        holder.time.setText(dataBean.getCometime());
        // A types value of 0 is shown as goods with price and address; any other value gets an
        // empty price and a fixed label instead of an address.
        if (dataBean.getTypes() == 0) {
            holder.price.setText("￥" + dataBean.getPrice());
            holder.address.setText(dataBean.getAddressstr());
        } else {
            holder.price.setText("");
            holder.address.setText("广告");

        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same types test decides the click: goods open GoodsDetailActivity with the
                // item id under goodID, and other items pass their detail value to WebCoreAction.
                if (dataBean.getTypes() == 0) {
                    //详情
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodID", dataBean.getId());
                    mContext.startActivity(intent);

                } else {
                    //广告详情
                    String url = dataBean.getDetail();
                    new WebCoreAction(mContext,url);


                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        private SimpleDraweeView sdv;
        private TextView title, address, price, time;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            title = (TextView) view.findViewById(R.id.goods_items_title);
            time = (TextView) view.findViewById(R.id.goods_items_time);
            address = (TextView) view.findViewById(R.id.goods_items_address);
            price = (TextView) view.findViewById(R.id.goods_items_price);
            sdv = (SimpleDraweeView) view.findViewById(R.id.goods_items_sdv);
        }
    }

    /**
     * The setters only store the filter, which applies from the next request; call getData(0)
     * afterwards to search with it.
     */
    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setIndcid(String indcid) {
        this.indcid = indcid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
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
