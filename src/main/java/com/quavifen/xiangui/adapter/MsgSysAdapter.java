/*
 * Shows system push messages in a ListView. Each row gives a title and content, a details button
 * that passes the entry's detail string to WebCoreAction, and a chat button shown only for entries
 * with a non-zero typeid. getView reuses rows through a tagged holder and sets new click listeners
 * on each bind, so a recycled row acts on its current entry.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.hyphenate.easeui.ApiToinfo;

import java.util.List;

import open.huanxin.ChatAction;
import open.tbs.WebCoreAction;

import operation.ResultBean.ApiMessagePushlist;

/**
 * 系统消息适配器
 *
 */
public class MsgSysAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApiMessagePushlist.DataBean> mList;

    public MsgSysAdapter(Context mContext, List<ApiMessagePushlist.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_msg_sys, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mList.size() > 0) {
            final ApiMessagePushlist.DataBean mData = mList.get(position);
            viewHolder.tvType.setText(mData.getTitle());
            viewHolder.tvInfo.setText(mData.getContent());
            // typeid 0 hides the chat button and any other value shows it; both branches are
            // needed because a recycled row may still carry the other state.
            if (mData.getTypeid() == 0) {
                viewHolder.btnMsg.setVisibility(View.GONE);
            } else {
                viewHolder.btnMsg.setVisibility(View.VISIBLE);
            }
            viewHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detail = mData.getDetail();
                    new WebCoreAction(mContext, detail);
                }
            });
            viewHolder.btnMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = mData.getNickname();
                    // The chat id is the user id with an "xg" prefix; for example, userid 42 gives
                    // "xg42".
                    String id = "xg"+mData.getUserid();
                    // The sender's nickname and photo are wrapped in an ApiToinfo and handed to
                    // ChatAction together with the name and the prefixed id.
                    ApiToinfo toinfo=new ApiToinfo();
                    ApiToinfo.DataBean dataBean=new ApiToinfo.DataBean();
                    dataBean.setNickname(mData.getNickname());
                    dataBean.setPhoto(mData.getPhoto());
                    toinfo.setData(dataBean);
                    new ChatAction(mContext,name,id,toinfo);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.btn_details)
        Button btnDetails;
        @Bind(R.id.btn_msg)
        Button btnMsg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
