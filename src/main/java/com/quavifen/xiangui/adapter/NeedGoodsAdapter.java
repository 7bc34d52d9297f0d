/*
 * Loads demand listings page by page for one typeid and shows them in a RecyclerView; each card
 * opens NeedDetailActivity with the listing's ID. The constructor requests the first page, and
 * callers fetch later pages by calling getData again, using getIsend and getIsloading to decide.
 * getData keeps at most one request in flight and stops once the server marks the last page; each
 * successful page is appended and the view refreshed.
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

public class NeedGoodsAdapter extends RecyclerView.Adapter<NeedGoodsAdapter.ViewHolder> {

    private Context mContext;
    private int mType;
    /**
     * This is the next page to request; it advances by one after each successful response.
     */
    private int page = 1;//请求第几页
    private int pagesize = 10;//每个页面数
    private List<ApiDemandList.DataBean> mList = new ArrayList<>();
    private boolean isend=false;
    private boolean isloading=false;
    private final HomePageData homepage;
    /**
     * The type filter is set once in the constructor and sent with every page request.
     */
    private int typeid = 0;

    public static interface OnDataGetFinishListener{
        void onDataGet();
    }

    private OnDataGetFinishListener mListener;

    public NeedGoodsAdapter(Context context,int type){
        mContext=context;
        typeid=type;
        homepage=new HomePageData();
        getData();//获取数据
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private View view;//整个view
        private SimpleDraweeView sdv;//需求物品的图片
        private TextView title;//需求的标题
        private TextView price;//需求物品的价格
        private TextView address;//需求物品的地址
        private TextView time;//需求发布的时间；
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            sdv = (SimpleDraweeView) view.findViewById(R.id.goods_items_sdv);
            address = (TextView) view.findViewById(R.id.goods_items_address);
            title = (TextView) view.findViewById(R.id.goods_items_title);
            price = (TextView) view.findViewById(R.id.goods_items_price);
            time=(TextView)view.findViewById(R.id.goods_items_time);
        }
    }

    /**
     * Returns at once if the last page was reached or a request is pending, so repeated calls
     * cannot fetch the same page twice.
     */
    public void getData(){
        if(isend){
            return;
        }
        if(isloading){
            return;
        }
        isloading=true;
        homepage.getNeedGoods(page, pagesize, typeid, new HomePageData.OnConnectFinishListener<ApiDemandList>() {
            @Override
            public void onSuccess(ApiDemandList list) {
                int errcode = list.getErrcode();
                // isend comes from the response and decides whether later getData calls fetch
                // anything.
                isend=list.getIsend();
                page++;
                // Only a zero errcode adds the page's rows.
                if(0==errcode){
                    //列表尚未初始化时直接使用返回的数据
                    if(mList == null){
                        mList = list.getData();
                    }else{
                        mList.addAll(list.getData());//数据添加
                    }
                    notifyDataSetChanged();

                }
                // Cleared only after the list update, so the next getData call can start a new
                // request.
                isloading=false;
            }

            @Override
            public void onError(Exception e) {
                // page is not advanced on failure, so the next getData call requests the same page
                // again.
                isloading=false;
            }
        });

    }

    public boolean getIsend(){
        return isend;
    }
    public boolean getIsloading(){
        return isloading;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflated without a parent, so the card is not attached to the RecyclerView here; the
       // RecyclerView adds it itself.
       View view = View.inflate(mContext, R.layout.goods_item_layout,null);
       ViewHolder holder = new ViewHolder(view);
       return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApiDemandList.DataBean dataBean = mList.get(position);
        // The thumbnail is a file name appended to the upload base path.
        holder.sdv.setImageURI("http://img.appserver.example/uploads/" + dataBean.getThumbpic());
        holder.address.setText(dataBean.getAddressstr());
        holder.title.setText(dataBean.getTitle());
        // Example: price 25 shows as ￥25.
        holder.price.setText("￥"+dataBean.getPrice());
        holder.time.setText(dataBean.getCometime());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,NeedDetailActivity.class);
                intent.putExtra("ID",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list if a response ever replaced it with null data.
        if(null == mList){
            return 0;
        }
        return mList.size();
    }

    public void setListener(OnDataGetFinishListener listener){
        this.mListener = listener;
    }
}
