/*
 * Shows a list of history entries, each row with a thumbnail, title, price and time, and opens an
 * item's detail action when the row's main area is tapped. Rows are recycled through a ViewHolder
 * kept in the view tag and bound by ButterKnife. The list passed to the constructor is kept by
 * reference and read again on each getView call.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

import com.quavifen.xiangui.operation.ActionDetails;
import dao.ApiDao.ApiUsershop;

public class UserHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private int mType;
    private List<ApiUsershop.DataBean> mList=null;
    public UserHistoryAdapter(Context context,int type,List<ApiUsershop.DataBean> list){
        Logger.d("UserHistoryAdapter>>>"+"type="+type);
        this.mContext=context;
        this.mType=type;
        this.mList=list;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        if (mList==null){
            return 0;
        }else{
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A holder is created only when a row is first inflated; a recycled view already carries
        // one in its tag, which avoids repeating the view lookups.
        if(convertView==null){
            convertView=View.inflate(mContext,R.layout.item_user_history,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Declared final so the click listener below can capture this row's item; the listener is
        // replaced on every bind, so a recycled row opens the item it now shows.
        final ApiUsershop.DataBean mData=mList.get(position);
        // Picasso scales the image to fit 200 by 200 pixels and crops the centre, while
        // onlyScaleDown keeps smaller images from being enlarged.
        Picasso.with(mContext).load(mData.getThumbpic()).resize(200,200).centerCrop().onlyScaleDown().into(viewHolder.imgPic);
        viewHolder.tvPrice.setText("￥"+mData.getPrice());
        viewHolder.tvTitle.setText(mData.getTitle());
        viewHolder.tvTime.setText(mData.getAddtime());
        viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionDetails((Activity) mContext,mData.getId(),(mData.getSource()));
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.img_pic)
        ImageView imgPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_main)
        LinearLayout llMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
