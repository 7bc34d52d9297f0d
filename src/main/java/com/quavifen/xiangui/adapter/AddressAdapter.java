/*
 * List adapter for the user's saved addresses, loaded through EditAddress with a type value that
 * is passed along with every request. The constructor starts the first load, and getData replaces
 * the whole list each time a response arrives. Each row offers set-as-default, edit and delete.
 * Edit opens AddressAddActivity with the row's item. Successful default and delete calls call
 * getData again instead of patching mList, so the screen shows the list as the server returns it.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.AddressAddActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.ApiUseraddressList;
import operation.ResultBean.PubStatus;
import operation.myInfo.EditAddress;

import tool.ToastUtil;

public class AddressAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Starts empty so getCount returns 0 before the first response arrives. getData swaps in the
     * response's list as a whole instead of appending to it.
     */
    private List<ApiUseraddressList.DataBean> mList = new ArrayList<>();

    private EditAddress mEditAddress;
    /**
     * Sent unchanged to the browse, default and delete requests, and forwarded as the "type" extra
     * to the edit screen.
     */
    private int mType;

    public AddressAdapter(Context context, int type) {
        mContext = context;
        mEditAddress = new EditAddress();
        mType = type;
        // Loading starts as soon as the adapter is built. Rows appear only later, when the
        // callback calls notifyDataSetChanged.
        getData();
    }

    public void getData() {
        // A failed request leaves mList and the shown rows as they were.
        mEditAddress.browseAddress(mType, new EditAddress.OnConnectFinishListener<ApiUseraddressList>() {
            @Override
            public void onSuccess(ApiUseraddressList pojo) {
                mList = pojo.getData();
                notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public int getCount() {

        // The null check covers a response whose getData returned null, which is assigned to mList
        // directly.
        return mList == null ? 0 : mList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The holder rides on the
        // view's tag so that later calls can skip the id lookups.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A default flag of 1 means this is the default address. Any other value leaves the box
        // unchecked.
        holder.cbDefault.setChecked(mList.get(position).getDefaultX() == 1);
        holder.tvAddress.setText(mList.get(position).getAddress());
        holder.tvName.setText(mList.get(position).getFullname());
        holder.tvMobile.setText(mList.get(position).getPhone());

        // The current default row's box stops taking clicks, so tapping it cannot send a second
        // default request for the same address.
        if (mList.get(position).getDefaultX() == 1)
            holder.cbDefault.setClickable(false);

        // Listeners are reattached on every bind because a recycled row may have belonged to
        // another position. Each listener captures the position it was bound for.
        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the CheckBox toggles it before the request runs. On success, getData
                // reloads the list so the old default row loses its check. On failure,
                // notifyDataSetChanged rebinds the rows from mList, which puts the box back to the
                // stored flag.
                mEditAddress.defaultAddress(mType, mList.get(position).getId(), new EditAddress.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus status) {
                        getData();
                        ToastUtil.show(mContext, status.getMessage());
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyDataSetChanged();
                        ToastUtil.show(mContext, "设置失败");
                    }
                });
            }
        });

        holder.tvAlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                // The row item is passed as a Serializable extra, together with an alter flag of 1
                // and this adapter's type.
                intent.putExtra("address", (Serializable) mList.get(position));
                intent.putExtra("alter", 1);
                intent.putExtra("type", mType);
                mContext.startActivity(intent);
            }
        });

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is sent only from the positive button. The negative callback
                // does nothing beyond closing the dialog.
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("是否删除该条地址？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // On success the list is fetched again rather than having the item
                                // removed locally. On failure only a toast is shown and the rows
                                // stay as they are.
                                mEditAddress.deleteAddress(mType, mList.get(position).getId(), new EditAddress.OnConnectFinishListener<PubStatus>() {
                                    @Override
                                    public void onSuccess(PubStatus status) {
                                        getData();
                                        ToastUtil.show(mContext, status.getMessage());
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtil.show(mContext, "删除失败");
                                    }
                                });
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .show();
            }
        });
        return view;
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated
     * AddressAdapter$ViewHolder$$ViewBinder, which throws if any of the six ids is missing from
     * item_address.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.cb_default)
        CheckBox cbDefault;
        @Bind(R.id.tv_alter)
        TextView tvAlter;
        @Bind(R.id.tv_del)
        TextView tvDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
