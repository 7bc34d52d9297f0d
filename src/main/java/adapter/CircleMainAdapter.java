/*
 * Fills grid cells for the goods of a circle from a list kept by reference. Each new cell gets a
 * ViewHolder in its tag, and a reused cell takes it back from the tag. The picture, title and
 * price are then bound for the position. Pictures load through Picasso from a fixed prefix plus
 * the thumbnail path.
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

import dao.ApiDao.ApiCircleGoodslist;

import java.util.List;

/**
 * Grid cells of the goods in a circle: picture, title and price; the screen handles the cell
 * clicks.
 */
public class CircleMainAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApiCircleGoodslist.DataBean> mList;

    public CircleMainAdapter(Context context, List<ApiCircleGoodslist.DataBean> list) {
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
        // Only a new cell is inflated and has its views looked up; a reused one brings its holder
        // in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_circle_main, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApiCircleGoodslist.DataBean mData = mList.get(position);
        // Picasso drops any earlier request on this ImageView, so a fast-scrolled cell ends with
        // this entry's picture.
        Picasso.with(mContext).load("http://www.shop.example/app/" + mData.getThumbpic()).into(holder.imgGoods);
        holder.tvTitle.setText(mData.getTitle());
        // The price string is shown as received after the yuan sign, e.g. a price of 12.50 reads
        // ￥12.50; nothing is formatted or rounded here.
        holder.tvPrice.setText("￥" + mData.getPrice());
        return convertView;
    }

    /**
     * Holds the three child views of one goods cell so getView needs no lookups on reuse.
     */
    static class ViewHolder {
        ImageView imgGoods;
        TextView tvTitle;
        TextView tvPrice;

        ViewHolder(View view) {
            imgGoods = (ImageView) view.findViewById(R.id.item_circle_main_iv);
            tvTitle = (TextView) view.findViewById(R.id.item_circle_main_title);
            tvPrice = (TextView) view.findViewById(R.id.item_circle_main_price);
        }
    }
}
