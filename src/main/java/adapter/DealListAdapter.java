/*
 * Feeds withdrawal records to a list from a list kept by reference, two text lines per row. The
 * screen's appended pages show once it calls notifyDataSetChanged. Rows are inflated once and
 * refilled for each position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import dao.ApiDao.ApiTxrecordList;

import java.util.List;

/**
 * Withdrawal records: amount and bank, then time and state. The screen appends later pages to the
 * list given.
 */
public class DealListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference, not copied: items the screen appends to it become rows.
     */
    private List<ApiTxrecordList.DataBean> mList;

    public DealListAdapter(Context context, List<ApiTxrecordList.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_deal_list, null);
        }
        // The first line is 提现 ￥, the amount, two spaces and the bank name, e.g. amount 100 and
        // bank name B read 提现 ￥100  B. The second line is time, two spaces and status, as
        // received.
        ApiTxrecordList.DataBean mData = mList.get(position);
        ((TextView) convertView.findViewById(R.id.item_deal_amount)).setText("提现 ￥" + mData.getAmount() + "  " + mData.getBankname());
        ((TextView) convertView.findViewById(R.id.item_deal_time)).setText(mData.getAddtime() + "  " + mData.getStatus());
        return convertView;
    }
}
