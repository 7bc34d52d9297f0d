package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import dao.ApiDao.ApiCircleCircleclass;

import java.util.List;

/**
 * Left column of the circle search: the top-level circle classes (title). The selected row is
 * shown white with the title in the main colour; the screen handles the row clicks.
 */
public class FatherAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApiCircleCircleclass.DataBean> mList;
    private int mSelectedPosition = 0;

    public FatherAdapter(Context context, List<ApiCircleCircleclass.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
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
            convertView = View.inflate(mContext, R.layout.item_category, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(mList.get(position).getTitle());
        if (position == mSelectedPosition) {
            convertView.setBackgroundColor(0xFFFFFFFF);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            convertView.setBackgroundColor(0xFFF5F5F5);
            tvName.setTextColor(0xFF333333);
        }
        return convertView;
    }
}
