/*
 * Fills a fixed grid of ten function entries and starts a different screen when one is tapped.
 * Each entry is an icon and a title taken from two parallel arrays. getNetData only fills those
 * arrays in memory, synchronously, during construction; no request is made. Routing on tap is
 * decided by the entry's position.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.NeedGoodsActivity;
import com.quavifen.xiangui.fragment1.SameTreadeGoodsActivity;
import com.quavifen.xiangui.fragment1.ServiceGoodsActivity;
import com.quavifen.xiangui.fragment1.TypeDetailsActivity;

import config.Urls;

import open.tbs.WebCoreAction;

public class Fragment1FunctionAdapter extends RecyclerView.Adapter<Fragment1FunctionAdapter.ViewHolder> {

    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 标题和图片数组
     */
    private int[] images;
    private String[] titles;

    public Fragment1FunctionAdapter(Context context) {
        mContext = context;
        getNetData();
    }

    private void getNetData() {
        // titles and images are parallel: index i of each describes the same entry, so both must
        // keep the same order and the length of ten that getItemCount reports.
        titles = new String[]{"企业闲置", "旧货市场", "同城", "出租", "同行", "超级同行", "需求", "服务", "滞销商品", "推广"};
        images = new int[]{R.mipmap.ico_set, R.mipmap.ico_old, R.mipmap.ico_city, R.mipmap.ico_hire,
                R.mipmap.ico_peer, R.mipmap.ico_super, R.mipmap.ico_need,
                R.mipmap.ico_service, R.mipmap.ico_overstock, R.mipmap.ico_download};
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.fragment1_function_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.img.setImageResource(images[position]);
        holder.titile.setText(titles[position]);

        // A new listener is attached on every bind, capturing the position being bound, so a
        // recycled holder always routes for the entry it now shows.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routing goes by index, not by title. Index 9 opens a web page at Urls.spread,
                // and 4 and 5 open SameTreadeGoodsActivity with the title. Index 6 opens
                // NeedGoodsActivity and 7 opens ServiceGoodsActivity, both without extras. Every
                // other index opens TypeDetailsActivity with its title, so reordering the titles
                // changes where a label leads.
                if (position == 9) {
                    String Url = Urls.spread;
                    new WebCoreAction(mContext, Url);
                } else if (position == 4 || position == 5) {
                    Intent mIntent = new Intent(mContext, SameTreadeGoodsActivity.class);
                    mIntent.putExtra("title", titles[position]);
                    mContext.startActivity(mIntent);
                } else if (position == 6) {

                    Intent mIntent = new Intent(mContext, NeedGoodsActivity.class);
                    mContext.startActivity(mIntent);
                } else if (position == 7) {
                    Intent mIntent = new Intent(mContext, ServiceGoodsActivity.class);
                    mContext.startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(mContext, TypeDetailsActivity.class);
                    mIntent.putExtra("title", titles[position]);
                    mContext.startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Hard-coded to match the ten entries in the arrays.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView titile;
        public LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.function_icon);
            titile = (TextView) itemView.findViewById(R.id.function_titile);
            ll = (LinearLayout) itemView.findViewById(R.id.function_ll);
        }
    }
}
