/*
 * Feeds a list view from one bank-card bean. The count comes from its data list, and each row view
 * is inflated once, then reused and refilled for its position. Changes to the bean show after
 * notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import dao.ApiDao.ApiMybankList;

/**
 * The user's bank cards: bank name and card type, then the card number.
 */
public class BankListAdapter extends BaseAdapter {

    private Context mContext;
    private ApiMybankList mBean;

    public BankListAdapter(Context context, ApiMybankList bean) {
        mContext = context;
        mBean = bean;
    }

    @Override
    public int getCount() {
        // A null data list reports zero rows, so getItem and getView are never asked for it.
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
            convertView = View.inflate(mContext, R.layout.item_bank_list, null);
        }
        // Bank name and type share the first line, split by one space; the card number is shown as
        // received, on every call, so reused rows never mix entries.
        ApiMybankList.DataBean mData = mBean.getData().get(position);
        ((TextView) convertView.findViewById(R.id.item_bank_name)).setText(mData.getBankname() + " " + mData.getType());
        ((TextView) convertView.findViewById(R.id.item_bank_card)).setText(mData.getBankcard());
        return convertView;
    }
}
