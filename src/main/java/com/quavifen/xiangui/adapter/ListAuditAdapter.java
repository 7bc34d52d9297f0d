/*
 * Lists pending review entries in a ListView, one row per entry with a photo, a nickname and an
 * action button. getView binds each row and wires the button to initApiCircleReview. That method
 * sends the entry's id through GetActionBean and, when the reply's errcode is 0, drops the entry
 * from the shared list and refreshes. The list is the caller's own object, so removals show up
 * there too.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import operation.GetActionBean;
import operation.ResultBean.ApiCircleReviewlist;
import operation.ResultBean.PubStatus;

import tool.ToastUtil;

public class ListAuditAdapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor. getCount and getView read it, and the success
     * callback removes from it.
     */
    private List<ApiCircleReviewlist.DataBean> mList;
    private Context mContext;

    public ListAuditAdapter(Context context,List<ApiCircleReviewlist.DataBean> list){
        mContext=context;
        mList=list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a row is inflated and its holder stored
        // as the tag. Recycled rows reuse that holder.
        if(view==null){
            view=View.inflate(mContext, R.layout.item_audit,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        if(mList.size()>0){
            final ApiCircleReviewlist.DataBean mData = mList.get(position);
            // The image address is a fixed server path prefix followed by the entry's photo value.
            Picasso.with(mContext).load("http://www.server.example/app/"+mData.getPhoto()).into(holder.imgHead);
            holder.tvNickname.setText(mData.getNickname());
            // Set on every bind, replacing the listener from the row's earlier use, so a recycled
            // button acts on the entry it now shows.
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int ruid = mData.getId();
                    initApiCircleReview(ruid,position);
                }
            });
        }
        return view;
    }
    static class ViewHolder{
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_action)
        TextView tvAction;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    private void initApiCircleReview(final int ruid, final int position) {
        GetActionBean actionBean = new GetActionBean(mContext);
        actionBean.ApiCircleReview(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object o) {
                Logger.d(s);
                PubStatus mStatus = (PubStatus) o;
                // The entry with id ruid is removed only when errcode is 0. Any other code leaves the
                // list unchanged, but the server message is shown in both cases.
                if(mStatus.getErrcode()==0){
                    // The entry is found by id, not by the clicked position, since earlier
                    // removals may have shifted indexes. Only the first match is removed.
                    for(int i=0;i<mList.size();i++){
                        if(mList.get(i).getId()==ruid){
                            mList.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
                ToastUtil.show(mContext,mStatus.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request is only logged. No toast is shown and the list stays as it was.
                Logger.e(e.toString());
            }
        },ruid);
    }
}
