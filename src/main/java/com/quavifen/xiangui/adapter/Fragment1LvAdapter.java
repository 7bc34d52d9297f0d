/*
 * Feeds the home page list with the newest goods, fetched from HomePageData ten per page. The
 * constructor loads page 1. getNetData(0) reloads, and any other type appends the next page, while
 * getLoading and getIsend let the caller decide when to ask. Results reach the optional listener
 * as a success flag plus a message. Each row shows text fields, a photo that opens the poster's
 * history, and a nested horizontal strip of thumbnails whose IconAdapter opens a fullscreen viewer
 * at the tapped image.
 */
package com.quavifen.xiangui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import open.PhotoDraweeView.PDVFullscreensActivity;

import operation.ActionDetails;
import operation.ResultBean.ApiGoodsNewList;
import operation.homPage.HomePageData;

/**
 * 首页LV item
 */

public class Fragment1LvAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Can be swapped for the response's list, which may be null; getCount and the append path both
     * allow for that.
     */
    private List<ApiGoodsNewList.DataBean> mList = new ArrayList<>();
    private int page = 1;
    private int pagesize = 10;
    private boolean isEnd = false;
    private boolean isLoading = false;
    private HomePageData homePageData;
    private OnDataGetFinishListener mListener;

    public Fragment1LvAdapter(Activity activity) {
        this.mActivity = activity;
        homePageData = new HomePageData();
        getNetData(0);
    }

    public void getNetData(final int type) {
        // The page resets to 1 only when no request is running. A reload during a load keeps the
        // page and clears isEnd, then the isLoading check below drops it.
        page = type == 0 && !isLoading ? 1 : page;
        isEnd = type == 0 ? false : isEnd;
        if (isEnd) {
            return;
        }
        // Any call during a running request is dropped, a reload included, so at most one request
        // is in flight and its response always applies.
        if (isLoading){
            return;
        }
        isLoading = true;
        homePageData.getNewGoods(page, pagesize, new HomePageData.OnConnectFinishListener<ApiGoodsNewList>() {
            @Override
            public void onSuccess(ApiGoodsNewList goodsTop) {
                // There is no errcode check: every success advances the page and applies its data.
                page++;
                // Type 0 replaces the rows. Any other type appends, or adopts the response's list
                // if mList is null.
                if (type != 0) {
                    if (mList == null) {
                        mList = goodsTop.getData();
                    } else {
                        mList.addAll(goodsTop.getData());
                    }
                } else {
                    mList = goodsTop.getData();
                }
                // The listener runs before notifyDataSetChanged and before isEnd and isLoading are
                // updated, so getIsend and getLoading still report the old state inside onDataGet.
                if (mListener != null){
                    mListener.onDataGet(true,goodsTop.getMessage());
                }

                notifyDataSetChanged();

                isEnd = goodsTop.getIsend();
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                // page stays as it was, so the next call asks for the same page again; the
                // listener gets false and the exception's text.
                isLoading = false;
                if (mListener != null){
                    mListener.onDataGet(false,e.toString());
                }
            }
        });
    }

    /**
     * Lets callers skip a request while one is still running.
     */
    public boolean getLoading(){
        return isLoading;
    }

    public boolean getIsend(){
        return isEnd;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ApiGoodsNewList.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        View contentView = convertView;

        if (contentView == null) {
            contentView = View.inflate(mActivity, R.layout.fragment1_lv_item, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        final ApiGoodsNewList.DataBean dataBean = mList.get(position);

        // A new layout manager and IconAdapter are made on every bind, because a recycled row may
        // have shown another item's thumbnails.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.ico_10_2);
        // setCompoundDrawables draws with the bounds set here, so the clock icon appears at 40 by
        // 40 pixels whatever its own size.
        drawable.setBounds(0, 0, 40, 40);
        viewHolder.time.setCompoundDrawables(drawable, null, null, null);
        viewHolder.iconRcy.setLayoutManager(manager);
        //设置adapter
        viewHolder.iconRcy.setAdapter(new IconAdapter(dataBean.getThumbpic()));
        viewHolder.massage.setText(dataBean.getContent());
        viewHolder.price.setText("￥" + dataBean.getPrice());
        viewHolder.nick.setText(dataBean.getTitle());
        viewHolder.time.setText(dataBean.getCometime());
        String baseurl = "http://www.market-host.example/xiangui/";
        viewHolder.image.setImageURI(baseurl + dataBean.getPhoto());
        viewHolder.content.setText("评论" + dataBean.getComnum() + "");
        viewHolder.star.setText("点赞" + dataBean.getCollection() + "");
        viewHolder.address.setText(dataBean.getAddressstr());

        //跳转详情
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the item's id and source to ActionDetails.
                ActionDetails actionDetails = new ActionDetails(mActivity, dataBean.getId(), dataBean.getSource());

            }
        });

        //跳转历史
        viewHolder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserHistoryActivity.class);
                intent.putExtra("UserID", dataBean.getUserid());
                mActivity.startActivity(intent);
            }
        });

        return contentView;
    }

    public class ViewHolder {
        public TextView massage;
        public TextView nick;
        public TextView price;
        public TextView time;
        public RecyclerView iconRcy;
        SimpleDraweeView simpleDraweeView;
        private TextView address;
        private TextView content;
        private TextView star;
        private SimpleDraweeView image;

        public View mView;

        public ViewHolder(View mView) {
            this.mView = mView;

            massage = (TextView) mView.findViewById(R.id.lv_item_massage);
            nick = (TextView) mView.findViewById(R.id.lv_item_nick);
            price = (TextView) mView.findViewById(R.id.lv_item_price);
            time = (TextView) mView.findViewById(R.id.lv_item_time);
            // This is the same view as image below, since both are found by my_image_view.
            simpleDraweeView = (SimpleDraweeView) mView.findViewById(R.id.my_image_view);
            iconRcy = (RecyclerView) mView.findViewById(R.id.lv_item_rcy);
            address = (TextView) mView.findViewById(R.id.lv_item_address);
            content = (TextView) mView.findViewById(R.id.lv_item_content);
            star = (TextView) mView.findViewById(R.id.lv_item_star);
            image = (SimpleDraweeView) mView.findViewById(R.id.my_image_view);
        }
    }

    //图片适配器
    private class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

        private List<String> mData = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView simpleDraweeView;
            public ViewHolder(View itemView) {
                super(itemView);
                simpleDraweeView= (SimpleDraweeView) itemView.findViewById(R.id.lv_item_icon_sdv);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=View.inflate(mActivity,R.layout.fragment1_lv_item_icon,null);
            return new ViewHolder(view);
        }

        /**
         * Replaces the empty default with the item's thumbnail list, which may be null, in which
         * case getItemCount reports zero.
         */
        public IconAdapter(List<String> mData) {
            this.mData = mData;
        }
        @Override
        public void onBindViewHolder(ViewHolder holder,final int position) {
            String baseurl="http://www.market-host.example/xiangui/";
            String url=mData.get(position);
            holder.simpleDraweeView.setImageURI(baseurl+url);

            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mActivity, PDVFullscreensActivity.class);
                    Bundle bundle=new Bundle();
                    // The cast needs the thumbnail list to be an ArrayList. The viewer gets every
                    // path, without the base URL, plus the tapped index.
                    bundle.putStringArrayList("urls", (ArrayList<String>) mData);
                    bundle.putInt("position",position);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    // Called right after startActivity so that the custom enter and exit
                    // animations apply to this transition.
                    mActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                }
            });
        }
        @Override
        public int getItemCount() {
            return mData==null?0:mData.size();
        }
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setListener(OnDataGetFinishListener listener){
        mListener=listener;
    }

    public interface OnDataGetFinishListener {
        void onDataGet(boolean isSucces,String message);
    }

}
