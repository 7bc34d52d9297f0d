/*
 * Shows the user's purchase records in a ListView. Each row has a thumbnail, title, price and a
 * label for the payment status. It also has a chat button that opens a conversation with the
 * seller and a snapshot button that opens the order's detail page. The list is held by reference,
 * so the owner must call notifyDataSetChanged after changing it.
 */
package com.quavifen.xiangui.adapter;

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

import java.util.List;

import open.huanxin.ChatAction;
import open.tbs.WebCoreAction;

import operation.ResultBean.ApiTradeBuy;

public class BoughtAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApiTradeBuy.DataBean> mList;

    /**
     * data must not be null, because getCount reads its size directly.
     */
    public BoughtAdapter(Context cont, List<ApiTradeBuy.DataBean> data) {
        mContext = cont;
        mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders, and the row data is used only inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard holder reuse: a new row stores its holder as the tag, and a recycled row reads
        // it back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.bought_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList.size() > 0) {
            final ApiTradeBuy.DataBean mData = mList.get(position);
            Uri uri = Uri.parse("http://www.app-server.example/uploads/" + mData.getThumbpic());
            holder.boughtItemSdv.setImageURI(uri);
            holder.boughtItemTitle.setText(mData.getTitle());
            holder.boughtItemPrice.setText("￥" + mData.getPrice());

            // Maps paystatus codes 0 to 8 to fixed status labels. For example, 3 shows 已发货 and 7
            // shows 退款中.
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

            //聊天
            holder.tvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat id is xg followed by the seller's user id, so s_userid 42 gives
                    // xg42. The seller's nickname and photo are passed to ChatAction inside an
                    // ApiToinfo.
                    String s_nickname = mData.getS_nickname();
                    String chatId = "xg"+mData.getS_userid();
                    ApiToinfo toinfo = new ApiToinfo();
                    ApiToinfo.DataBean mBean = new ApiToinfo.DataBean();
                    mBean.setNickname(mData.getS_nickname());
                    mBean.setPhoto(mData.getPhoto());
                    toinfo.setData(mBean);
                    ChatAction chatAction = new ChatAction(mContext,s_nickname,chatId, toinfo);
                }
            });


            // Listeners are set again on every bind so they capture the row's current mData. The
            // snapshot button hands the detail URL to WebCoreAction.
            holder.boughtItemSnapshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detail_url = mData.getDetail_url();
                    WebCoreAction webCoreAction = new WebCoreAction(mContext,detail_url);
                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these seven package-visible fields from the row through the generated
     * BoughtAdapter$ViewHolder$$ViewBinder.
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
