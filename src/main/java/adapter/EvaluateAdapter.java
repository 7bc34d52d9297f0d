/*
 * Shows one fixed evaluation row per entry of the given list. Only the list size matters, since no
 * entry's content is bound. Rows are inflated once and reused.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavifen.xiangui.R;

import java.util.List;

/**
 * Evaluation rows: the screen hands placeholder entries (there is no evaluation data), one row
 * each.
 */
public class EvaluateAdapter extends BaseAdapter {

    private Context mContext;
    private List<Object> mList;

    public EvaluateAdapter(Context context, List<Object> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The number of rows equals the list size; a null list gives none.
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
        // The row is returned as inflated from its layout; nothing of the entry is written into
        // it.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_evaluate, null);
        }
        return convertView;
    }
}
