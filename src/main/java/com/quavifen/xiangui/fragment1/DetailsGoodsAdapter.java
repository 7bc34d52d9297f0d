/*
 * Pages a goods list from HomePageData.getGoodsList into a RecyclerView of cards. Each card shows
 * a picture, address, title, price and time, and a tap opens GoodsDetailActivity. The constructor
 * fetches the first page at once, and callers then use getData to refresh or to load more.
 * getIsend and getIsloading let a scroll handler decide whether another call is worth making. The
 * fields page, isend, isloading and mList are shared between getData and its callback, so one
 * request at a time keeps them consistent.
 */
package com.quavifen.xiangui.fragment1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.facebook.drawee.view.SimpleDraweeView;

import config.StaticPubParameter;

import dao.ApiDao.ApiGoodsList;

import java.util.ArrayList;
import java.util.List;

public class DetailsGoodsAdapter extends RecyclerView.Adapter<DetailsGoodsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Number of the next page to request. It is set to 1 on a refresh and advanced by one after
     * each successful response.
     */
    private int page = 1;
    private int pagesize = 10;
    private List<ApiGoodsList.DataBean> mList = new ArrayList<>();
    /**
     * Set from the server's end flag. While true, getData sends no request unless it is called
     * with type 0.
     */
    private boolean isend = false;
    private int mType;
    private String category;//行业分类
    /**
     * Read once from StaticPubParameter when the adapter is created. getData clears it for every
     * list type except 2.
     */
    private String cityname = StaticPubParameter.getAmapCity;//城市名称
    private String cityid;//城市ID
    /**
     * A new dialog is created for each request and dismissed on success, on a nonzero errcode and
     * on error.
     */
    private Dialog pDialog;//加载框
    private final HomePageData homepage;
    /**
     * Stored by setListener, but getData does not call it.
     */
    private OnDataGetFinishListener mListener;
    /**
     * Guards against overlapping requests. It is set before the dialog is shown and cleared on
     * every callback path.
     */
    private boolean isloading = false;


    /**
     * The type picks the list kind and decides which filters survive. A null category leaves the
     * field null.
     */
    public DetailsGoodsAdapter(Context context, int type, String category) {
        this.mContext = context;
        this.mType = type;
        this.homepage = new HomePageData();
        if (category != null) {
            this.category = category;
        }
        // Loads page 1 immediately. The context must be an Activity, because getData casts it to
        // inflate the loading view.
        getData(0);
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * type 0 reloads from page 1. type 1 appends the next page. Any other value replaces the list
     * without resetting paging. Nothing is sent while a request is running, or once the server has
     * reported the end (type 0 clears that flag first).
     */
    public void getData(final int type) {
        // Reset before the guard so a refresh still runs after the end was reached.
        isend = (type == 0) ? false : isend;
        page = (type == 0) ? 1 : page;
        if (!isend && !isloading) {
            // Filters are dropped per list type: cityname is sent only for type 2, and category
            // only for types 4 and 5. Once dropped, a value stays null until its setter is called
            // again.
            if (mType != 2) {
                cityname = null;
            }
            if (mType != 4 && mType != 5) {
                category = null;
            }
            isloading = true;
            View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.loading_spinkit, null);
            pDialog = new Dialog(mContext, R.style.CustomDialog);
            pDialog.setContentView(view);
            pDialog.show();
            // The server expects the list type shifted by one, so type 0 is sent as 1.
            homepage.getGoodsList(mType + 1, page, pagesize, cityname, category, cityid, new HomePageData.OnConnectFinishListener<ApiGoodsList>() {
                @Override
                public void onSuccess(ApiGoodsList statu) {
                    // A nonzero errcode leaves page, isend and mList as they were, so the same
                    // page is requested next time.
                    if (statu.getErrcode() != 0) {
                        isloading = false;
                        pDialog.dismiss();
                        return;
                    }
                    isend = statu.getIsend();
                    // Trace: getData(0) requests page 1 and leaves page at 2. A later getData(1)
                    // requests page 2 and appends its items.
                    page++;
                    if (type == 1) {
                        // mList can be null after an earlier response replaced it with null data,
                        // so appending then becomes assigning.
                        if (mList == null) {
                            mList = statu.getData();
                        } else {
                            mList.addAll(statu.getData());
                        }
                    } else {
                        // Type 0 and any other type except 1 replace the whole list with this
                        // page.
                        mList = statu.getData();
                    }
                    notifyDataSetChanged();
                    isloading = false;
                    pDialog.dismiss();
                }

                @Override
                public void onError(Exception e) {
                    isloading = false;
                    pDialog.dismiss();
                }
            });
        }
    }

    public boolean getIsend() {
        return isend;
    }

    public boolean getIsloading() {
        return isloading;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Made final so the click listener below opens the item bound at this time.
        final ApiGoodsList.DataBean dataBean = mList.get(position);
        // The image URL is a fixed file base followed by the item's thumbpic value.
        holder.sdv.setImageURI("http://www.shop-host.example/files/" + dataBean.getThumbpic());
        holder.address.setText(dataBean.getAddressstr());
        holder.title.setText(dataBean.getTitle());
        holder.price.setText("￥" + dataBean.getPrice());
        holder.time.setText(dataBean.getCometime());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = dataBean.getId();
                String detail = dataBean.getDetail();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The detail screen receives the item id under "goodID" and its detail string
                // under "url".
                intent.putExtra("goodID", id);
                intent.putExtra("url", detail);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList is reassigned from response data, so a null there counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    public interface OnDataGetFinishListener {
        void onDataGet();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private SimpleDraweeView sdv;
        private TextView address;
        private TextView title;
        private TextView price;
        private TextView time;


        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.goods_items_sdv);
            address = (TextView) itemView.findViewById(R.id.goods_items_address);
            title = (TextView) itemView.findViewById(R.id.goods_items_title);
            price = (TextView) itemView.findViewById(R.id.goods_items_price);
            time = (TextView) itemView.findViewById(R.id.goods_items_time);
        }
    }
}
