/*
 * Loads demand listings page by page into a RecyclerView. The constructor starts the first
 * request, and each getData call fetches the next page of pagesize items for typeid from
 * HomePageData, appends it and refreshes the view. isloading blocks overlapping requests, and
 * isend, taken from each response, stops further ones. A non-cancelable progress dialog covers
 * every request. Each row shows the item's image, address, title, price and arrival time, and
 * tapping it opens NeedDetailActivity with the item's id.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.NeedDetailActivity;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiDemandList;

import java.util.ArrayList;
import java.util.List;

public class NeedGoodsAdapter extends RecyclerView.Adapter<NeedGoodsAdapter.ViewHolder> {
    /**
     * Next page to request, starting at 1; onSuccess moves it forward after every response,
     * whatever its errcode.
     */
    private int page = 1;
    private int pagesize = 10;

    private List<ApiDemandList.DataBean> mList;
    /**
     * Copied from the server's isend flag; once it is true, getData requests nothing more.
     */
    private boolean isend;
    /**
     * True from the moment a request starts until its success or error callback clears it.
     */
    private boolean isloading;
    private Context mContext;
    private int typeid;
    private final HomePageData homepage;
    private SweetAlertDialog pDialog;
    /**
     * Assigned nowhere in this class.
     */
    private int mType;

    /**
     * Creating the adapter at once shows the progress dialog and requests page 1, so the context
     * must be able to host a dialog.
     */
    public NeedGoodsAdapter(Context context, int type) {
        isend = false;
        isloading = false;
        mList = new ArrayList<>();
        mContext = context;
        typeid = type;
        homepage = new HomePageData();
        getData();


    }

    public void getData() {
        // Returns without doing anything while a request is pending or after the last page, so
        // repeated calls do not start a second fetch.
        if (!isend && !isloading) {
            isloading = true;
            pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            pDialog.setTitleText("载入中...");
            pDialog.setCancelable(false);
            pDialog.show();
            homepage.getNeedGoods(page, pagesize, typeid, new HomePageData.OnConnectFinishListener<ApiDemandList>() {
                @Override
                public void onSuccess(ApiDemandList statu) {
                    int errorCode = statu.getErrcode();
                    isend = statu.getIsend();
                    page++;
                    if (errorCode == 0) {
                        // Appends the new page after the rows already loaded; for example, after
                        // two pages of 10 the list holds 20 rows. A null list is replaced by the
                        // page itself.
                        if (mList == null) {
                            mList = statu.getData();
                        } else {
                            mList.addAll(statu.getData());
                        }
                        notifyDataSetChanged();

                    }
                    // The dialog is dismissed and isloading cleared even when errcode is not 0, so
                    // the next getData can go ahead.
                    pDialog.dismiss();
                    isloading = false;

                }

                @Override
                public void onError(Exception e) {
                    // page is not advanced on error, so the next getData asks for the same page
                    // again.
                    isloading = false;
                    pDialog.dismiss();

                }

            });

        }
    }

    /**
     * With getIsloading, this lets a caller tell whether calling getData would start a request.
     */
    public boolean getIsend() {
        return isend;

    }

    public boolean getIsloading() {
        return isloading;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every bind attaches a new click listener that captures this row's bean, replacing the
        // one a recycled holder had for an earlier item.
        final ApiDemandList.DataBean dataBean = mList.get(position);
        //设置SimpleDraweeView图片
        holder.sdv.setImageURI("http://www.appserver.example/uploads/" + dataBean.getThumbpic());
        holder.address.setText(dataBean.getAddressstr());
        holder.title.setText(dataBean.getTitle());
        // The price gets a yuan-sign prefix; for example, 25 shows as ￥25.
        holder.price.setText("￥" + dataBean.getPrice());
        holder.time.setText(dataBean.getCometime());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NeedDetailActivity.class);
                int id = dataBean.getId();
                intent.putExtra("ID", id);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list. Before the first page arrives the list is empty, so no rows
        // are shown.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv;
        private TextView address;
        private TextView title;
        private TextView price;
        private TextView time;
        private View view;

        /**
         * Each view is found once when the holder is created; view keeps the whole row as the
         * click target.
         */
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

    /**
     * Stores the listener in mListener, replacing any earlier one.
     */
    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    private OnDataGetFinishListener mListener;

    public interface OnDataGetFinishListener {
        void onDataGet();
    }
}
