/*
 * Shows a list of bought items passed in by the caller. Each row gets a thumbnail, title, price
 * and payment-state label, plus handlers that open a chat with the seller or the trade snapshot
 * page. getView recycles rows through a ButterKnife ViewHolder and reads each entry straight from
 * the list it was given. The caller owns that list and has to call notifyDataSetChanged after
 * changing it.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.ApiToinfo;

import dao.ApiDao.ApiTradeBuy;

import java.util.List;

import open.huanxin.ChatAction;
import open.tbs.WebCoreAction;

public class BoughtAdapter extends BaseAdapter {
    private List<ApiTradeBuy.DataBean> mList;
    private Context mContext;

    /**
     * The list is stored as passed, so changes the caller makes to it appear once the adapter is
     * notified.
     */
    public BoughtAdapter(Context context, List<ApiTradeBuy.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.bought_lv_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding is skipped when the list is empty, which leaves the row's views as they were.
        if (mList.size() > 0) {
            final ApiTradeBuy.DataBean mData = mList.get(position);
            Uri uri = Uri.parse("http://www.shop.example/app/"+mData.getThumbpic());
            holder.boughtItemSdv.setImageURI(uri);
            holder.boughtItemTitle.setText(mData.getTitle());
            holder.boughtItemPrice.setText("￥" + mData.getPrice());
            // Payment status codes 0 to 8 each map to a fixed label; for example, 3 shows 已发货.
            int paystatus = mData.getPaystatus();
            if (paystatus == 0) {
                holder.boughtItemState.setText("未支付");
            } else if (paystatus == 1) {
                holder.boughtItemState.setText("已支付");
            } else if (paystatus == 2) {
                holder.boughtItemState.setText("未发货");
            } else if (paystatus == 3) {
                holder.boughtItemState.setText("已发货");
            } else if (paystatus == 4) {
                holder.boughtItemState.setText("待收货");
            } else if (paystatus == 5) {
                holder.boughtItemState.setText("已完成");
            } else if (paystatus == 6) {
                holder.boughtItemState.setText("线下交易");
            } else if (paystatus == 7) {
                holder.boughtItemState.setText("退款中");
            } else if (paystatus == 8) {
                holder.boughtItemState.setText("退款完成");
            }
            holder.tvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a chat with the seller. The chat id is the seller's user id with an xg
                    // prefix, so s_userid 42 gives xg42. The seller's nickname and photo are
                    // passed along in an ApiToinfo.
                    String title = mData.getS_nickname();
                    String userid = "xg" + mData.getS_userid();
                    ApiToinfo bean = new ApiToinfo();
                    ApiToinfo.DataBean data = new ApiToinfo.DataBean();
                    data.setNickname(mData.getS_nickname());
                    data.setPhoto(mData.getPhoto());
                    bean.setData(data);
                    new ChatAction(mContext, title, userid, bean);
                }
            });
            //交易快照功能跳转到web界面
            holder.boughtItemSnapshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order's detail_url, exactly as the server sent it, in
                    // WebCoreAction.
                    String Url = mData.getDetail_url();
                    new WebCoreAction(mContext, Url);
                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these package-private fields through
     * BoughtAdapter$ViewHolder$$ViewBinder, which fails if the inflated row lacks any of the seven
     * ids.
     */
    static class ViewHolder {
        @Bind(R.id.bought_item_sdv)
        SimpleDraweeView boughtItemSdv;
        @Bind(R.id.bought_item_title)
        TextView boughtItemTitle;
        @Bind(R.id.bought_item_price)
        TextView boughtItemPrice;
        @Bind(R.id.bought_item_state)
        TextView boughtItemState;
        @Bind(R.id.tv_chat)
        TextView tvChat;
        @Bind(R.id.bought_item_snapshot)
        TextView boughtItemSnapshot;
        @Bind(R.id.bought_item_evaluate)
        TextView boughtItemEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
