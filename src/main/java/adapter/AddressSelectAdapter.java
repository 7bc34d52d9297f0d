/*
 * Feeds a list view from one address bean. The row count comes from the bean's data list. Each row
 * is inflated once, then reused and refilled with the entry at its position. The bean is read
 * again on every call, so edits to its list show after notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import dao.ApiDao.ApiUserAddress;

/**
 * The user's addresses to pick from: name and phone, then the address; the screen handles the row
 * clicks.
 */
public class AddressSelectAdapter extends BaseAdapter {

    private Context mContext;
    private ApiUserAddress mBean;

    public AddressSelectAdapter(Context context, ApiUserAddress bean) {
        mContext = context;
        mBean = bean;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, so the list asks for no rows and getItem and getView
        // are not reached.
        return mBean.getData() == null ? 0 : mBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return mBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_address_select, null);
        }
        // Both texts are set on every call, so a recycled row never keeps the previous entry's
        // text; name and phone are joined with one space.
        ApiUserAddress.DataBean mData = mBean.getData().get(position);
        ((TextView) convertView.findViewById(R.id.item_address_select_name)).setText(mData.getFullname() + " " + mData.getPhone());
        ((TextView) convertView.findViewById(R.id.item_address_select_address)).setText(mData.getAddress());
        return convertView;
    }
}
