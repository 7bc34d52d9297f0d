/*
 * Pages through service listings from HomePageData.getServiceGoods into a RecyclerView, appending
 * each new page to mList. There is no reset path: page only grows, and getData does nothing after
 * the server reports the end or while a request is in flight. Each request shows a modal loading
 * dialog built from the context, which must be an Activity, and both the success and error
 * callbacks dismiss it. Rows show one listing each and open ServiceDetailActivity with its id.
 */
package adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.ServiceDetailActivity;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiServiceList;

import java.util.ArrayList;
import java.util.List;

public class ServiceGoodsAdapter extends RecyclerView.Adapter<ServiceGoodsAdapter.ViewHolder>
{
    //第几页
    private int page = 1;
    //每页数量
    private int pagesize = 10;
    //存储数据
    private List<ApiServiceList.DataBean> mList = new ArrayList<>();
    //数据加载结束标志
    private boolean isend = false;
    //正在加载中标志
    private boolean isloading = false;

    /**
     * Must be an Activity, because getData casts it to get a layout inflater for the loading
     * dialog.
     */
    private Context mContext;
    private final HomePageData homepage;
    /**
     * Replaced on every request; the callbacks dismiss whichever dialog was created last.
     */
    private Dialog pDialog;
    public interface OnDataGetFinishListener
    {
        void onDataGet();
    }

    private NeedGoodsAdapter.OnDataGetFinishListener mListener;

    /**
     * Loads the first page immediately, which also shows the loading dialog during construction.
     */
    public ServiceGoodsAdapter(Context context)
    {
        this.mContext = context;
        homepage = new HomePageData();
        getData();
    }

    public void getData()
    {
        // Together these flags allow at most one request at a time and none after the last page.
        if (!isend && !isloading)
        {
            isloading = true;//正在加载中
            View dialog = ((Activity) mContext).getLayoutInflater().inflate(R.layout.loading_spinkit, null);
            pDialog = new Dialog(mContext, R.style.CustomDialog);
            pDialog.setContentView(dialog);
            pDialog.show();
            homepage.getServiceGoods(page, pagesize, new HomePageData.OnConnectFinishListener<ApiServiceList>()
            {
                @Override
                public void onSuccess(ApiServiceList statu)
                {
                    int errorCode = statu.getErrcode();
                    // The end flag is taken from every reply, even one with a non-zero error code.
                    isend = statu.getIsend();
                    // Page advances on any reply, so a failed page by error code is not requested
                    // again.
                    page++;
                    if (errorCode == 0)
                    {
                        // Guards against an earlier reply having set mList to null.
                        if (mList == null)
                        {
                            mList = statu.getData();
                        } else
                        {
                            mList.addAll(statu.getData());
                        }
                        // The view is refreshed only when rows were actually added.
                        ServiceGoodsAdapter.this.notifyDataSetChanged();
                    }
                    pDialog.dismiss();
                    isloading = false;
                }

                @Override
                public void onError(Exception e)
                {
                    // On a transport failure page is unchanged, so the next getData retries the
                    // same page.
                    isloading = false;
                    pDialog.dismiss();
                }
            });
        }
    }
    public boolean getIsend(){return isend;}
    public boolean getIsloading(){return isloading;}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Uses the same row layout as the goods lists, inflated without a parent.
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final ApiServiceList.DataBean dataBean = mList.get(position);
        holder.sdv.setImageURI("http://www.market.example/app/" + dataBean.getThumbpic());
        holder.address.setText(dataBean.getAddressstr());
        holder.title.setText(dataBean.getTitle());
        holder.price.setText("￥" + dataBean.getPrice());
        holder.time.setText(dataBean.getCometime());
        // Each bind installs a listener bound to this position's item.
        holder.view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int id = dataBean.getId();
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                // The service detail screen reads the id under the key ID.
                intent.putExtra("ID", id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Reports zero rows if a reply left mList null.
        return mList == null ? 0 : mList.size();
    }

    public void setListener(NeedGoodsAdapter.OnDataGetFinishListener listener)
    {
        mListener = listener;
    }

    /**
     * Caches the row's views so onBindViewHolder only fills them.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        private View view;
        private SimpleDraweeView sdv;
        private TextView address;
        private TextView title;
        private TextView price;
        private TextView time;

        public ViewHolder(View itemView)
        {
            super(itemView);
            view = itemView;
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.goods_items_sdv);
            address = (TextView) itemView.findViewById(R.id.goods_items_address);
            title = (TextView) itemView.findViewById(R.id.goods_items_title);
            price = (TextView) itemView.findViewById(R.id.goods_items_price);
            time = (TextView) itemView.findViewById(R.id.goods_items_time);
        }
    }
}
