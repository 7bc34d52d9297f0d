/*
 * Lists the four fixed sort options and colours the current one in the main colour. The other rows
 * are dark gray. The row index is the value sent as sortid, so the order of ORDERS must stay.
 */
package com.quavifen.xiangui.fragment1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

/**
 * 排序选项: the search screens send the row index as sortid (0 默认排序, 1 价格从低到高,
 * 2 价格从高到低, 3 最新发布). setPosition marks the current choice.
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * Index 0..3 is the sortid sent to the server; reordering changes what each row asks for.
     */
    private static final String[] ORDERS = {"默认排序", "价格从低到高", "价格从高到低", "最新发布"};

    private Context mContext;
    /**
     * The current choice; row 0, 默认排序, is marked until setPosition is called.
     */
    private int mPosition = 0;

    public OrderAdapter(Context context) {
        mContext = context;
    }

    public void setPosition(int position) {
        mPosition = position;
        // Needed so the visible rows redraw with the new colours; without it the old mark stays
        // until the list rebinds.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ORDERS.length;
    }

    @Override
    public Object getItem(int position) {
        return ORDERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_order, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.item_order_tv);
        tvName.setText(ORDERS[position]);
        // Colour is set for every row on every call, so a reused row drops an earlier mark.
        tvName.setTextColor(mContext.getResources().getColor(position == mPosition ? R.color.colorPrimary : R.color.darkgray));
        return convertView;
    }
}
