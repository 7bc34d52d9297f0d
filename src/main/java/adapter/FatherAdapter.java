package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import dao.ApiDao.ApiCircleCircleclass;

import java.util.List;

/**
 * Left column of the circle search: the top-level circle classes, as ChildAdapter shows them. The
 * selected row is shown white with the title in the main colour; the screen handles the row clicks.
 */
public class FatherAdapter extends ChildAdapter {

    private int mSelectedPosition = 0;

    public FatherAdapter(Context context, List<ApiCircleCircleclass.DataBean> list) {
        super(context, list);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        if (position == mSelectedPosition) {
            convertView.setBackgroundColor(0xFFFFFFFF);
            tvName.setTextColor(convertView.getResources().getColor(R.color.colorPrimary));
        } else {
            convertView.setBackgroundColor(0xFFF5F5F5);
            tvName.setTextColor(0xFF333333);
        }
        return convertView;
    }
}
