/*
 * Feeds a RecyclerView with service search results, fetched page by page through HomePageData with
 * the sort, price, city, keyword and class filters held here. After changing filters through the
 * setters, callers call getData(0) to restart at page 1 and replace the list. They pass any other
 * value to append the next page, checking getIsend and getLoading first. Every request takes a new
 * sequence number, and only the reply to the latest request updates the list and flags. Tapping a
 * row opens the service detail screen with the item id.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.ServiceDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.ApiServiceList;
import operation.homPage.HomePageData;

public class ServiceSearchAdapter extends RecyclerView.Adapter<ServiceSearchAdapter.ViewHolder> {

    /**
     * page is the next page to fetch; a new search sets it back to 1.
     */
    private int page = 1, pagesize = 10,sortid=0;
    private Context mContext;
    private List<ApiServiceList.DataBean> mList = new ArrayList<>();
    private HomePageData homePageData;
    private boolean isEnd = false, isLoading = false;
    /**
     * Raised by every request, whether a new search or an append; a reply is applied only while
     * its own number is still the latest.
     */
    private int requestSeq = 0;
    private String classid, cityid,mprice,hprice,tagid,keyword;

    public ServiceSearchAdapter(Context mContext, String classid) {
        this.mContext = mContext;
        homePageData = new HomePageData();
        this.classid = classid;
        // The first search runs at once with only classid set; the other filters are still null
        // and sortid is 0.
        getData(0);
    }

    public boolean getIsend() {
        return isEnd;
    }

    public boolean getLoading() {
        return isLoading;
    }

    /**
     * type 0 restarts from page 1 and replaces the list. Any other value appends the next page.
     * A next page is not requested while a load is running or once the last page is reached; a new
     * search supersedes any running load, whose reply is then ignored.
     */
    public void getData(final int type) {
        // A new search resets the end flag and page first, so neither guard below can stop it.
        isEnd = type == 0 ? false : isEnd;
        page = (type == 0 ? 1 : page);
        if (isEnd) return;
        if (isLoading && type != 0) return;
        isLoading = true;
        // Unlike SearchAdapter, appends take a number too. For example, an append takes 4, then a
        // new search takes 5; the append's reply sees 4 != 5 and is dropped, leaving isLoading for
        // the search's reply to clear.
        final int req = ++requestSeq;
        homePageData.getServiceSearch(page, pagesize,sortid,mprice,hprice,cityid, keyword, classid,new HomePageData.OnConnectFinishListener<ApiServiceList>() {
            @Override
            public void onSuccess(ApiServiceList result) {
                if (req != requestSeq) return;
                int errcode = result.getErrcode();
                // The page advances even when errcode is nonzero, so that page is not fetched
                // again.
                page++;
                if (errcode == 0) {
                    if (type == 0) {
                        mList = result.getData();
                    } else if (mList == null) mList = result.getData();
                    else mList.addAll(result.getData());
                } else if (type == 0) {
                    // With an error code, a new search still replaces the list with the reply's
                    // data; an append keeps the list it had.
                    mList = result.getData();
                }
                ServiceSearchAdapter.this.notifyDataSetChanged();
                // The end flag comes from every accepted reply and stops appends until the next
                // getData(0).
                isEnd = result.getIsend();
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                if (req != requestSeq) return;
                // The page is left unchanged, so the next append asks for the same page again.
                isLoading = false;

            }
        });
    }

    @Override
    public ServiceSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApiServiceList.DataBean dataBean = mList.get(position);
        // Thumbnail paths are relative, so the server base address is put in front.
        String ip = "http://www.app-server.example/xiangui/";
        String sdv = ip + dataBean.getThumbpic();
        holder.sdv.setImageURI(sdv);
        holder.title.setText(dataBean.getTitle());
        holder.price.setText("￥"+dataBean.getPrice());
        holder.address.setText(dataBean.getAddressstr());
        holder.time.setText(dataBean.getCometime());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext,ServiceDetailActivity.class);
                // The detail screen gets the item id under the key ID.
                intent.putExtra("ID",dataBean.getId());
                mContext.startActivity(intent);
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
     * The setters only store values, which apply from the next getData call.
     */
    public void setClassid(String classid) {
        this.classid = classid;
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
