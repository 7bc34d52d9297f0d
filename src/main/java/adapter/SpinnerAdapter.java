/*
 * Supplies a fixed set of seven identical text labels to an adapter-backed view, inflating a
 * TextView from one layout for each row and filling it with the label at that position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The row count comes from this array's length, so adding or removing entries changes how many
     * rows appear.
     */
    String[] strings = new String[]{"一号", "一号", "一号", "一号", "一号", "一号", "一号"};

    public SpinnerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return strings.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) View.inflate(mContext, R.layout.spinner_item_layout, null);
        textView.setText(strings[position]);
        return textView;
    }
}
