/*
 * Fills each row of the review and message list from one ApiMessageList.DataBean. getView reuses
 * or inflates an item_msg row, writes the nickname and the content with its time, and loads the
 * sender's photo as a circle. Tapping the photo opens that user's history, and the details button
 * opens ActionDetails for the item. The reply button opens a dialog, and non-empty text from it
 * goes to initAction, which sends it through GetActionBean and reports the result as a toast.
 * mContext is cast to Activity in several places, so the adapter must be built with an Activity.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.quavifen.xiangui.operation.ActionDetails;
import com.quavifen.xiangui.operation.GetActionBean;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiMessageList;
import dao.ApiDao.PubStatus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.CircleTransform;
import tool.ToastUtil;

/**
 * 评价留言
 */
public class MsgAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied. getCount and getView read it directly, and the reply dialog
     * looks it up again by position when confirmed.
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated once and
        // its holder stored as the tag. Later calls reuse both instead of finding the views again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_msg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList.size() > 0) {
            final ApiMessageList.DataBean mData = mList.get(position);
            // Joins content and time with a bar; for example, content "Nice" and time "10:00" show
            // as "Nice | 10:00".
            holder.tvInfo.setText(mData.getContent() + " | " + mData.getAddtime());
            holder.tvType.setText(mData.getNickname());

            // The photo file name is appended to the uploads base URL. NO_CACHE makes Picasso skip
            // its memory-cache lookup, so every bind loads the image again instead of reusing a
            // cached bitmap.
            Picasso.with(mContext).load("http://www.appserver.example/uploads/" + mData.getPhoto()).transform(new CircleTransform()).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.img_head);

            holder.btnDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int iShopId = mData.getItemid();
                    int iShopType = mData.getSource();
                    // Item id and source type together select what ActionDetails shows; the cast
                    // requires mContext to be an Activity.
                    new ActionDetails((Activity) mContext, iShopId, iShopType);
                }

            });

            holder.btnMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position rather than the bean, so the item is looked up from
                    // mList only when the user confirms the reply.
                    initSetOnItemClick(position);
                }
            });

            holder.img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, UserHistoryActivity.class);
                    mIntent.putExtra("UserID", mData.getUserid());
                    mContext.startActivity(mIntent);
                }
            });
        }

        return convertView;
    }

    /**
     * Builds the reply dialog around the edt_input field of the dialog_tag layout; the cast
     * requires an Activity for its layout inflater.
     */
    private void initSetOnItemClick(final int position) {
        View dialog = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_tag, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.edt_input);

        new MaterialDialog.Builder(mContext)
                .title("留言回复")
                .customView(dialog, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String mStr = editText.getEditableText().toString().trim();
                        // The input is trimmed first, so text made only of spaces counts as empty
                        // and just shows a toast without sending anything.
                        if (!"".equals(mStr)) {
                            initAction(mList.get(position).getId(), mStr);
                        } else {
                            ToastUtil.show(mContext, "不允许为空");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();


    }

    /**
     * Sends reply text mStr for message id through ApiMessageReply. The result is reported only as
     * a toast; the list is neither changed nor refreshed here.
     */
    private void initAction(int id, String mStr) {
        new GetActionBean(mContext).ApiMessageReply(new GetActionBean.OkGoFinishListener() {

            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                // The success bean is cast to PubStatus, and its message text is shown to the user
                // unchanged.
                PubStatus mBean = (PubStatus) bean;
                ToastUtil.show(mContext, mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(mContext, "回复失败");
            }
        }, id, mStr);

    }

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
