/*
 * Lists goods related to one item in GoodsDetailActivity's list. The constructor stores the item
 * id and immediately requests page 1 with up to 500 entries. A response with errcode 0 replaces
 * the whole list and redraws, while errors leave the list as it was. Each row shows a thumbnail
 * built from a fixed server base URL plus thumbpic, the title, a "￥"-prefixed price, the street
 * and cometime. Tapping a row opens GoodsDetailActivity for that row's id.
 */
package com.quavifen.xiangui.fragment1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiRecgoods;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    private Context mContext;

    private int page = 1;
    private int pagesize = 500;

    private List<ApiRecgoods.DataBean> mList = new ArrayList<>();
    private int mGoodID;


    public GoodsListAdapter(Context mContext, int goodID) {
        this.mContext = mContext;
        this.mGoodID = goodID;
        getData(page);
    }

    /**
     * Only an argument of 0 advances page by one before the request, and any other value reuses
     * the current page. For example, page 1 followed by getData(0) requests page 2. The argument
     * itself is never sent.
     */
    public void getData(int mPage) {

        if (mPage == 0) {
            page = page + 1;
        }

        Logger.d("mGoodID:" + mGoodID);
        new GetListBean(mContext).ApiGoodsRec(new GetListBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object t) {
                Logger.d(s);
                ApiRecgoods mBean = (ApiRecgoods) t;
                if (mBean.getErrcode() == 0) {
                    // The response replaces the list instead of appending, so rows from an earlier
                    // page are discarded.
                    mList = mBean.getData();
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        }, mGoodID, page, pagesize);

    }

    @Override
    public GoodsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(mContext, R.layout.goods_item_layout, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.ViewHolder holder, int position) {

        if (mList.size() > 0) {

            final ApiRecgoods.DataBean mData = mList.get(position);

            // Thumbpic is taken as a path relative to the fixed server base URL.
            Uri uri = Uri.parse("http://www.goods-server.example/xiangui/" + mData.getThumbpic());
            holder.goodsItemsSdv.setImageURI(uri);
            holder.goodsItemsTitle.setText(mData.getTitle());
            holder.goodsItemsPrice.setText("￥" + mData.getPrice());
            holder.goodsItemsAddress.setText(mData.getStreet());
            holder.goodsItemsTime.setText(mData.getCometime());

            // The listener captures this row's item, so each rebind installs a fresh listener for
            // the item now shown.
            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodID", mData.getId());

                    mContext.startActivity(intent);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the row's six views once when the holder is created, so binding only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llMain;
        public SimpleDraweeView goodsItemsSdv;
        public TextView goodsItemsTitle;
        public TextView goodsItemsPrice;
        public TextView goodsItemsAddress;
        public TextView goodsItemsTime;

        public ViewHolder(View View) {
            super(View);

            llMain = (LinearLayout) View.findViewById(R.id.ll_main);
            goodsItemsSdv = (SimpleDraweeView) View.findViewById(R.id.goods_items_sdv);
            goodsItemsTitle = (TextView) View.findViewById(R.id.goods_items_title);
            goodsItemsPrice = (TextView) View.findViewById(R.id.goods_items_price);
            goodsItemsAddress = (TextView) View.findViewById(R.id.goods_items_address);
            goodsItemsTime = (TextView) View.findViewById(R.id.goods_items_time);
        }
    }
}
