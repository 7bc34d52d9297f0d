/*
 * Shows a user's address list in a ListView row by row and lets the user set the default entry,
 * edit an entry or delete one. The list is loaded through EditAddress.browseAddress as soon as the
 * adapter is built, and again after every successful default change or delete, so the rows always
 * show the server's current state. Each row's checkbox, edit and delete controls start their own
 * EditAddress call or Activity. Each call passes the adapter's type and the id of the entry at
 * that row's position.
 */
package adapter;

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
import com.quavifen.xiangui.operation.myInfo.EditAddress;

import dao.ApiDao.ApiUseraddressList;
import dao.ApiDao.PubStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tool.ToastUtil;

public class AddressAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, show toasts, build dialogs and start the edit Activity.
     */
    private Context mContext;

    /**
     * Starts empty so getCount is 0 before the first load; after a load it is replaced by the
     * server list, which may be null.
     */
    private List<ApiUseraddressList.DataBean> mList = new ArrayList<>();

    private EditAddress mEditAddress;

    /**
     * Passed unchanged to every EditAddress call and to the edit Activity, so all requests made by
     * one adapter use the same type.
     */
    private int mType;

    /**
     * The load begins here, so the list fills in on its own once browseAddress reports success.
     */
    public AddressAdapter(Context context,int type){
        mContext = context;
        mEditAddress = new EditAddress();
        mType = type;
        getData();
    }

    /**
     * Replaces the whole list on success; on error the current rows stay as they are.
     */
    public void getData(){
        mEditAddress.browseAddress(mType,new EditAddress.OnConnectFinishListener<ApiUseraddressList>() {
            @Override
            public void onSuccess(ApiUseraddressList statu) {
                mList = statu.getData();
                notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public int getCount() {
        // Guards against statu.getData() having returned null.
        return mList == null ? 0 : mList.size();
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
        // Rows are recycled: a new row is inflated and given a holder only when there is no old
        // view to reuse, otherwise the holder stored in the tag is reused.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_address,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // An entry is the default only when getDefaultX() is 1; any other value shows the box
        // unchecked.
        holder.cbDefault.setChecked(mList.get(position).getDefaultX() == 1);
        holder.tvAddress.setText(mList.get(position).getAddress());
        holder.tvName.setText(mList.get(position).getFullname());
        holder.tvMobile.setText(mList.get(position).getPhone());
        // Listeners are set again on every getView call, so a recycled row always acts on the
        // position it now shows and not on the one it showed before.
        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles the box on screen at once. On success the list is reloaded so
                // the new default is checked and the old one is cleared.
                mEditAddress.defaultAddress(mType, mList.get(position).getId(), new EditAddress.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        getData();
                        ToastUtil.show(mContext,statu.getMessage());
                    }

                    @Override
                    public void onError(Exception e) {
                        // Redrawing rebinds setChecked from the unchanged list, which undoes the
                        // toggle the tap made on screen.
                        notifyDataSetChanged();
                        ToastUtil.show(mContext,"设置失败");
                    }
                });
            }
        });
        // The checkbox of the current default does not react to taps, since that entry is already
        // the default. setOnClickListener makes the view clickable again, so this comes after it.
        holder.cbDefault.setClickable(mList.get(position).getDefaultX() != 1);

        // Opens the add screen with "alter" set to 1 together with the entry and the type, so that
        // screen can tell an edit from a new entry.
        holder.tvAlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到地址添加页面，并且传递数据
                Intent intent = new Intent(mContext,AddressAddActivity.class);
                // The entry is sent as a Serializable extra, so the list's entry class has to be
                // serializable for this to work.
                intent.putExtra("address",(Serializable) mList.get(position));
                intent.putExtra("alter",1);
                intent.putExtra("type",mType);
                mContext.startActivity(intent);
            }
        });

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms in this dialog; the negative button's
                // callback does nothing.
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("是否删除该条地址？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The list is reloaded only after the server confirms the delete;
                                // on failure the row stays and a failure toast is shown.
                                mEditAddress.deleteAddress(mType, mList.get(position).getId(), new EditAddress.OnConnectFinishListener<PubStatus>() {
                                    @Override
                                    public void onSuccess(PubStatus statu) {
                                        getData();
                                        ToastUtil.show(mContext,statu.getMessage());
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtil.show(mContext,"删除失败");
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
        return convertView;
    }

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
