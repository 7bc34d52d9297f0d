/*
 * Shows a list of user messages in a ListView, reusing rows, and lets the user open the linked
 * item, reply to the message or open the sender's history. getView fills a row from the entry at
 * its position and sets three click handlers that capture that entry. The reply button opens a
 * dialog through initSetOnItemClick; its confirm button sends the text through initAction, which
 * shows the server's message or a failure as a toast. The Context must be an Activity, because two
 * of these paths cast it to one.
 */
package com.quavifen.xiangui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import operation.ActionDetails;
import operation.GetActionBean;
import operation.ResultBean.ApiMessageList;
import operation.ResultBean.PubStatus;

import tool.CircleTransform;
import tool.ToastUtil;

/**
 * 消息适配器
 *
 */
public class MsgAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<ApiMessageList.DataBean> mList;

    public MsgAdapter(Context mContext, List<ApiMessageList.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows read their entry from mList by position inside getView, so this adapter exposes no
        // item object or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the ListView has none to recycle; the holder stored as
        // the tag avoids repeating the id lookups on reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_msg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every bind so that a recycled row acts on its current entry,
        // not on the one it showed before.
        if (mList.size() > 0) {
            final ApiMessageList.DataBean mData = mList.get(position);
            // Example: content "hi" and addtime "10:00" show as "hi | 10:00".
            viewHolder.tvInfo.setText(mData.getContent() + " | " + mData.getAddtime());
            viewHolder.tvType.setText(mData.getNickname());

            // The photo name is appended to the upload base path. NO_CACHE skips Picasso's
            // memory-cache lookup, so each bind issues a new load instead of reusing an in-memory
            // bitmap.
            Picasso.with(mContext).load("http://img.appserver.example/uploads/" + mData.getPhoto())
                    .transform(new CircleTransform())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)//不使用缓存显示图片
                    .into(viewHolder.img_head);
            viewHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemid = mData.getItemid();
                    int source = mData.getSource();
                    // ActionDetails takes an Activity, so this cast throws ClassCastException if
                    // the adapter was built with a non-Activity Context.
                    new ActionDetails((Activity) mContext, itemid, source);
                }
            });
            viewHolder.btnMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed, and the dialog reads the entry from mList again
                    // on confirm, so the list must not shrink or reorder while the dialog is open.
                    initSetOnItemClick(position);
                }
            });
            viewHolder.img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserHistoryActivity.class);
                    intent.putExtra("UserID", mData.getUserid());
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    //留言回复框
    private void initSetOnItemClick(final int position) {
        // The dialog's inflater comes from the Activity, so this path also needs an Activity
        // context.
        LayoutInflater factory = ((Activity) mContext).getLayoutInflater();
        //自定义布局，布局文件为dialog_tag
        final View tv_view = factory.inflate(R.layout.dialog_tag, null);
        final EditText editText = (EditText) tv_view.findViewById(R.id.edt_input);
        new MaterialDialog.Builder(mContext)
                .title("留言回复")
                .customView(tv_view, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The text is trimmed before the check, so input of only spaces counts as
                        // empty and is rejected with a toast instead of sent.
                        String btext = editText.getEditableText().toString().trim();
                        if (!"".equals(btext)) {
                            // The reply is addressed by the message's server id, not by its list
                            // position.
                            initAction(mList.get(position).getId(), btext);
                        } else {
                            ToastUtil.show(mContext, "不允许为空");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Cancel does nothing extra; MaterialDialog's default auto-dismiss closes the
                    // dialog.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * The success callback casts obj to PubStatus, so ApiMessageReply must deliver that type; the
     * toast shows whatever message text the server returned.
     */
    private void initAction(int id, String content) {
        new GetActionBean(mContext).ApiMessageReply(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String data, Object obj) {
                Logger.d(data);
                PubStatus message = (PubStatus) obj;
                ToastUtil.show(mContext, message.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(mContext, "回复失败");
            }

        }, id, content);
    }

    /**
     * The field names must match the ones the binder assigns; ButterKnife.bind in the constructor
     * fills them from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.img_head)
        ImageView img_head;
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
