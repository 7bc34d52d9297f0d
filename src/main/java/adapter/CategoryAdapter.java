/*
 * Lists the titles of a type-list bean, one text row each. The count comes from the bean's data
 * list, and rows are reused as they scroll. PovinceAdapter reuses this class unchanged for
 * regions.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import dao.ApiDao.TypeList;

/**
 * One row per class of the bean (its title); the screen handles the row clicks.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context mContext;
    private TypeList mList;

    public CategoryAdapter(Context context, TypeList list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null data list means zero rows, so the other methods are not reached for it.
        return mList.getData() == null ? 0 : mList.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return mList.getData().get(position);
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
        // The title is looked up and set on every call, so a reused row shows the current entry.
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(mList.getData().get(position).getTitle());
        return convertView;
    }
}
