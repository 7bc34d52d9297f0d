/*
 * Lists the titles of circle classes from a list that is kept by reference, one text row each.
 * FatherAdapter extends this class and recolours the rows it returns.
 */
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
 * Right column of the circle search: the sub-classes of the chosen class (title); the screen
 * handles the row clicks.
 */
public class ChildAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The same list the screen passed in; getCount reads its size each time, so changes need
     * notifyDataSetChanged.
     */
    private List<ApiCircleCircleclass.DataBean> mList;

    public ChildAdapter(Context context, List<ApiCircleCircleclass.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        // FatherAdapter looks up tv_name in the view returned here, so that id must stay in this
        // layout.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_category, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(mList.get(position).getTitle());
        return convertView;
    }
}
