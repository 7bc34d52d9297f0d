/*
 * Lists circle members, each with a button that removes the member after a confirmation dialog.
 * Unlike the other list adapters, the confirm action looks the entry up by its position at confirm
 * time. initApiCircleRemove captures that entry object before calling GetActionBean, so the
 * success callback removes that same object rather than searching by id. An errcode of 0 triggers
 * the removal and a refresh, and the server message is toasted either way.
 */
package com.quavifen.xiangui.adapter;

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
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import operation.GetActionBean;
import operation.ResultBean.ApiCircleUserlist;
import operation.ResultBean.PubStatus;

import tool.ToastUtil;

public class ListOutAdapter extends BaseAdapter {
    private List<ApiCircleUserlist.DataBean> mList;
    private Context mContext;

    public ListOutAdapter(Context context, List<ApiCircleUserlist.DataBean> list){
        mContext=context;
        mList=list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view=View.inflate(mContext, R.layout.item_audit,null);
            holder=new ViewHolder(view);
            // Set once on inflation; recycled rows keep this label from their first bind.
            holder.tvAction.setText("移除");
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        if(mList.size()>0){
            final ApiCircleUserlist.DataBean mData = mList.get(position);
            // The image address is the fixed server path prefix plus the photo value.
            Picasso.with(mContext).load("http://www.server.example/app/"+mData.getPhoto()).into(holder.imgHead);
            holder.tvNickname.setText(mData.getNickname());
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(mContext)
                            .title("温馨提示")
                            .content("你确定要移除该用户么？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Reads the list as it stands when the user confirms, not the
                                    // entry bound to this row. If the list changed while the
                                    // dialog was open, position names whatever entry is now at
                                    // that index.
                                    int ruid = mList.get(position).getId();
                                    initApiCircleRemove(ruid,position);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                // Cancelling sends no request.
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            }).show();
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

    private void initApiCircleRemove(int ruid, final int position) {
        Logger.d("ruid:"+ruid);
        // Captured now, before the request, so the later removal targets this entry even if
        // indexes shift while the request is pending.
        final ApiCircleUserlist.DataBean item = mList.get(position);
        GetActionBean actionBean = new GetActionBean(mContext);
        actionBean.ApiCircleRemove(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object o) {
                Logger.d(s);
                PubStatus mStatus = (PubStatus) o;
                if(mStatus.getErrcode()==0){
                    // List.remove(Object) drops the first element equal to item. If no element
                    // matches, the list is left unchanged.
                    mList.remove(item);
                    notifyDataSetChanged();
                }
                ToastUtil.show(mContext,mStatus.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures are only logged. No toast is shown and the list is not changed.
                Logger.e(e.toString());
            }
        },ruid);
    }
}
