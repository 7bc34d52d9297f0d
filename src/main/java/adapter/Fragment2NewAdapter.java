/*
 * Fills grid cells for the newest circles from a list kept by reference, so the pages the screen
 * appends become cells after notifyDataSetChanged. Each cell keeps a ViewHolder in its tag. On
 * reuse, Picasso loads the picture from a fixed prefix plus the thumbnail path, and the title is
 * set.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiNewcircle;

import java.util.List;

/**
 * Grid cells of the newest circles: picture and title; the screen handles the cell clicks. The
 * list given is kept: the screen appends later pages to it.
 */
public class Fragment2NewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; the screen grows this list page by page.
     */
    private List<ApiNewcircle.DataBean> mList;

    public Fragment2NewAdapter(Context context, List<ApiNewcircle.DataBean> list) {
        mContext = context;
        mList = list;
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
        ViewHolder holder;
        // New cells are inflated and their views cached in a holder; reused cells read the holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_circle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApiNewcircle.DataBean mData = mList.get(position);
        // Picasso cancels any earlier load on this ImageView, so a recycled cell does not show a
        // previous circle's picture.
        Picasso.with(mContext).load("http://www.appserver.example/uploads/" + mData.getThumbpic()).into(holder.imgHead);
        holder.tvName.setText(mData.getTitle());
        return convertView;
    }

    /**
     * The picture and title views of one cell, looked up once when the cell is inflated.
     */
    static class ViewHolder {
        ImageView imgHead;
        TextView tvName;

        ViewHolder(View view) {
            imgHead = (ImageView) view.findViewById(R.id.item_circle_iv);
            tvName = (TextView) view.findViewById(R.id.item_circle_tv);
        }
    }
}
