/*
 * Lists blacklisted users with an avatar and a nickname, each with an action labelled "恢复" that
 * opens a confirm dialog before a recovery request is sent. getView binds each row and captures
 * that row's entry. The dialog's positive button passes that entry's id to initApiCircleRecovery.
 * When the reply has errcode 0, the entry with that id is dropped from mList, which is the
 * caller's own list, and the view is redrawn. Rows reuse the item_audit layout, with a ViewHolder
 * kept in the view's tag.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiCircleBlacklist;
import dao.ApiDao.PubStatus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class ListListBlackAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApiCircleBlacklist.DataBean> mList;

    /**
     * Stores the caller's list by reference, so removals here also appear in the caller's list.
     */
    public ListListBlackAdapter(Context mContext, List<ApiCircleBlacklist.DataBean> mList) {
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
        if (convertView == null) {
            // Recycling: a row is inflated and tagged with its holder only when no view is offered
            // for reuse.
            convertView = View.inflate(mContext, R.layout.item_audit, null);
            holder = new ViewHolder(convertView);
            // The label is set only when a row is inflated. Reused rows keep it, because no code
            // here changes tvAction's text afterwards.
            holder.tvAction.setText("恢复");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList.size() > 0) {
            final ApiCircleBlacklist.DataBean mData = mList.get(position);

            Picasso.with(mContext).load("http://www.photo-host.example/app/" + mData.getPhoto()).into(holder.imgHead);
            holder.tvNickname.setText(mData.getNickname());

            // The listener is replaced on each bind, so the dialog always refers to the entry this
            // row currently shows.
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //弹窗提示
                    new MaterialDialog.Builder(mContext)
                            .title("温馨提示")
                            .content("你确定要恢复该用户么？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The id is taken from mData, the entry this row was bound
                                    // with.
                                    int Ruid = mData.getId();
                                    //恢复
                                    initApiCircleRecovery(Ruid);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                // Cancelling does nothing: no request is sent and the list is
                                // unchanged.
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                }
                            })
                            .show();
                }
            });

        }
        return convertView;
    }

    private void initApiCircleRecovery(final int ruid) {
        Logger.d("ruid:" + ruid);
        new GetActionBean(mContext).ApiCircleRecovery(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object o) {
                Logger.d(s);
                // The result is cast to PubStatus, so this listener relies on ApiCircleRecovery
                // delivering that type.
                PubStatus mBean = (PubStatus) o;

                if (mBean.getErrcode() == 0) {
                    // Removal by id. notifyDataSetChanged rebinds the remaining rows so
                    // their captured positions shift down by one.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId() == ruid) {
                            mList.remove(i);
                            break;
                        }
                    }
                    // Whenever errcode is 0, the redraw runs after the loop, even if no entry
                    // matched the id.
                    notifyDataSetChanged();
                }

                // The server message is toasted whether or not errcode is 0.
                ToastUtil.show(mContext, mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures are only logged; the list and the view stay unchanged.
                Logger.e(e.toString());
            }
        }, ruid);

    }

    /**
     * Holds the three row views. ButterKnife.bind fills them through
     * ListListBlackAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_action)
        TextView tvAction;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
