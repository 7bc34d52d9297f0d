/*
 * Lists service goods in a RecyclerView, loading them ten at a time through HomePageData and
 * appending each page to mList. getData runs only one request at a time and stops for good once a
 * reply marks the end. The constructor asks for the first page itself; later callers can read
 * getIsend and getIsloading before asking for more. A loading dialog is shown for each request and
 * dismissed when it finishes, and tapping a row opens the service detail screen with the item id.
 */
package com.quavifen.xiangui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class ServiceGoodsAdapter extends RecyclerView.Adapter<ServiceGoodsAdapter.ViewHolder> {


    private Context mContext;
    /**
     * page is the next page to request and only moves forward.
     */
    private int page = 1, pagesize = 10;
    /**
     * A new dialog is made for every request. This holds together because a second request cannot
     * start before the first one dismisses its dialog.
     */
    private Dialog pDialog;
    private NeedGoodsAdapter.OnDataGetFinishListener mListener;
    private List<ApiServiceList.DataBean> mList = new ArrayList<>();
    /**
     * Nothing resets isend, so once set it stops all further loading for the life of the adapter;
     * isloading keeps requests from overlapping.
     */
    private boolean isend = false, isloading = false;
    private final HomePageData homepage;

    public ServiceGoodsAdapter(Context context) {
        mContext = context;
        homepage = new HomePageData();
        getData();

    }

    public void getData() {
        if (isend) return;
        if (isloading) return;
        isloading = true;
        // The context must be an Activity, or this cast throws; its inflater builds the dialog's
        // content.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View view = inflater.inflate(R.layout.loading_spinkit, null);
        pDialog = new Dialog(mContext, R.style.CustomDialog);
        pDialog.setContentView(view);
        pDialog.show();

        homepage.getServiceGoods(page, pagesize, new HomePageData.OnConnectFinishListener<ApiServiceList>() {
            @Override
            public void onSuccess(ApiServiceList result) {
                int errcode = result.getErrcode();
                // The end flag and page are updated on any reply, even one with a nonzero errcode,
                // whose data is then not added.
                isend = result.getIsend();
                page++;
                if (errcode == 0) {
                    if (mList == null) mList = result.getData();
                    else mList.addAll(result.getData());
                    ServiceGoodsAdapter.this.notifyDataSetChanged();
                }
                // The dialog is dismissed on success and on error alike, so it never stays up
                // after a reply.
                pDialog.dismiss();
                isloading = false;

            }

            @Override
            public void onError(Exception e) {
                isloading = false;
                pDialog.dismiss();
            }
        });
    }

    public boolean getIsend() {
        return isend;
    }

    public boolean getIsloading() {
        return isloading;
    }

    @Override
    public ServiceGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApiServiceList.DataBean apiServiceListData = mList.get(position);
        String ip = "http://www.app-server.example/xiangui/";
        // Thumbnail paths are relative, so the server base address is put in front.
        holder.sdv.setImageURI(ip + apiServiceListData.getThumbpic());
        holder.address.setText(apiServiceListData.getAddressstr());
        holder.title.setText(apiServiceListData.getTitle());
        holder.price.setText("￥" + apiServiceListData.getPrice());
        holder.time.setText(apiServiceListData.getCometime());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = apiServiceListData.getId();
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                // The item id is passed to ServiceDetailActivity under the key ID.
                intent.putExtra("ID", id);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setListener(NeedGoodsAdapter.OnDataGetFinishListener listener) {
        this.mListener = listener;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv;
        private TextView address, title, price, time;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.goods_items_sdv);
            address = (TextView) itemView.findViewById(R.id.goods_items_address);
            title = (TextView) itemView.findViewById(R.id.goods_items_title);
            price = (TextView) itemView.findViewById(R.id.goods_items_price);
            time = (TextView) itemView.findViewById(R.id.goods_items_time);
        }
    }

    public interface OnDataGetFinishListener {
        public void onDataGet();
    }
}
