/*
 * Lists pending review entries as rows with an avatar and a nickname, and a tap on a row's action
 * view sends a review request for that entry. getView binds each row to the entry at its position,
 * and the click passes that entry's id to initApiCircleReview. A reply with errcode 0 removes the
 * entry from mList, which is the caller's own list object, and then redraws. Every row uses the
 * item_audit layout, with a ViewHolder cached in the view's tag.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.GetActionBean;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiCircleReviewlist;
import dao.ApiDao.PubStatus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import tool.ToastUtil;

public class ListAuditAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApiCircleReviewlist.DataBean> mList;

    /**
     * Keeps the caller's list by reference, so a removal after a successful request also changes
     * the caller's list.
     */
    public ListAuditAdapter(Context mContext, List<ApiCircleReviewlist.DataBean> mList) {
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
        // Rows are recycled. A view is inflated and its holder stored as the tag only when the
        // list view offers none to reuse; otherwise the cached holder is read back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_audit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList.size() > 0) {
            final ApiCircleReviewlist.DataBean mData = mList.get(position);

            // The avatar URL is the fixed prefix followed by getPhoto(), loaded by Picasso into
            // the row's ImageView.
            Picasso.with(mContext).load("http://www.photo-host.example/app/" + mData.getPhoto()).into(holder.imgHead);
            holder.tvNickname.setText(mData.getNickname());

            // A new listener is set on every bind, so a recycled row acts on the entry it now
            // shows.
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initApiCircleReview(mData.getId());
                }
            });

        }
        return convertView;
    }

    private void initApiCircleReview(final int id) {
        new GetActionBean(mContext).ApiCircleReview(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object o) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) o;
                // A non-zero errcode leaves the list unchanged. The server message is toasted in
                // both cases.
                if (mBean.getErrcode() == 0) {
                    // Removes the entry with this id, wherever it now sits. The redraw then shifts
                    // later rows up and rebinds their listeners.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId() == id) {
                            mList.remove(i);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
                ToastUtil.show(mContext, mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures are only logged; the row stays and no toast is shown.
                Logger.e(e.toString());
            }
        }, id);

    }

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
