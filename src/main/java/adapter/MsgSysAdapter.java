/*
 * Fills each row of the system-message list from an ApiMessagePushlist.DataBean, reusing
 * item_msg_sys rows through ViewHolder. The title and content go into the two text views. The
 * details button opens the item's detail URL through WebCoreAction. The chat button, shown only
 * for a non-zero typeid, starts a chat with the message's user through ChatAction.
 */
package adapter;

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

import dao.ApiDao.ApiMessagePushlist;

import java.util.List;

import open.huanxin.ChatAction;
import open.tbs.WebCoreAction;

/**
 * 系统消息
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated once and its holder stored as the tag; recycled rows reuse
            // both.
            convertView = View.inflate(mContext, R.layout.item_msg_sys, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (mList.size() > 0) {
            final ApiMessagePushlist.DataBean mData = mList.get(position);
            holder.tvType.setText(mData.getTitle());
            holder.tvInfo.setText(mData.getContent());

            int typeid = mData.getTypeid();
            // typeid 0 has no follow-up action, so the chat button is hidden
            if (typeid == 0) {
                holder.btnMsg.setVisibility(View.GONE);

            } else {
                // Visibility is set in both branches because a recycled row may still be hidden
                // from an earlier typeid 0 item.
                holder.btnMsg.setVisibility(View.VISIBLE);
            }


            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Url = mData.getDetail();
                    new WebCoreAction(mContext, Url);
                }

            });

            // The listener is attached even while the button is hidden; the user simply cannot tap
            // it then.
            holder.btnMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = mData.getNickname();
                    // The chat id is the user id with an "xg" prefix; for example, userid 42 gives
                    // "xg42".
                    String userid = "xg" + mData.getUserid();
                    // A minimal ApiToinfo carrying only the nickname and photo is passed, so
                    // ChatAction has the other party's display details.
                    ApiToinfo bean = new ApiToinfo();
                    ApiToinfo.DataBean data = new ApiToinfo.DataBean();
                    data.setNickname(mData.getNickname());
                    data.setPhoto(mData.getPhoto());
                    bean.setData(data);
                    new ChatAction(mContext, title, userid, bean);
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
