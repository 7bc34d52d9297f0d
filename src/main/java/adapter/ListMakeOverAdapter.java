/*
 * Lists circle members by avatar and nickname from a list kept by reference; pages the screen
 * appends show after notifyDataSetChanged. Each row is inflated once with a ViewHolder in its tag.
 * The avatar loads through Picasso from a fixed prefix plus the member's photo path.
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

import dao.ApiDao.ApiCircleUserlist;

import java.util.List;

/**
 * Circle members to choose the new owner from: avatar and nickname. The screen handles the row
 * clicks and appends later pages to the list given.
 */
public class ListMakeOverAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference, so getItem returns the same entries the screen holds when it reads a
     * tapped row.
     */
    private List<ApiCircleUserlist.DataBean> mList;

    public ListMakeOverAdapter(Context context, List<ApiCircleUserlist.DataBean> list) {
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
        // Inflate and cache the views for a new row; a reused row brings its holder along in the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_make_over, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApiCircleUserlist.DataBean mData = mList.get(position);
        // Picasso cancels any earlier load on this ImageView, so a reused row shows only this
        // member's avatar; the nickname is set on every call.
        Picasso.with(mContext).load("http://www.photo-host.example/app/" + mData.getPhoto()).into(holder.imgHead);
        holder.tvNickname.setText(mData.getNickname());
        return convertView;
    }

    /**
     * The avatar and nickname views of one row, looked up once per inflated row.
     */
    static class ViewHolder {
        ImageView imgHead;
        TextView tvNickname;

        ViewHolder(View view) {
            imgHead = (ImageView) view.findViewById(R.id.item_make_over_iv);
            tvNickname = (TextView) view.findViewById(R.id.item_make_over_tv);
        }
    }
}
