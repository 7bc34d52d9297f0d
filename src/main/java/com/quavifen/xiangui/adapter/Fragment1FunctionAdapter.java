/*
 * Shows a fixed set of ten shortcuts, each an icon and a title taken from two parallel arrays
 * filled in the constructor. A tap either hands a promotion URL to WebCoreAction or starts one of
 * four activities chosen by the tapped position, and some of these receive the title as an extra.
 */
package com.quavifen.xiangui.adapter;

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

/**
 * 功能区域Adapter
 */

public class Fragment1FunctionAdapter extends RecyclerView.Adapter<Fragment1FunctionAdapter.ViewHolder> {
    /**
     * titles and images are indexed together by position, and both hold ten entries to match
     * getItemCount.
     */
    private String[] titles;
    private int[] images;
    private Context mContext;
    public class ViewHolder extends RecyclerView.ViewHolder {

       public ImageView img;
       public TextView titile;
       public LinearLayout ll;
        public ViewHolder(View view) {
            super(view);
            img= (ImageView) view.findViewById(R.id.function_icon);
            titile= (TextView) view.findViewById(R.id.function_titile);
            ll= (LinearLayout) view.findViewById(R.id.function_ll);
        }
    }

    public Fragment1FunctionAdapter(Context context){
        mContext=context;
        getNetData();
    }
    /**
     * Fills the arrays locally without any network request; the constructor calls it before any
     * binding can happen.
     */
    private void getNetData() {
        titles =new String[]{"企业闲置","旧货市场","同城","出租","同行","超级同行","需求","服务","滞销商品","推广"};
        images=new int[]{R.mipmap.ico_set,R.mipmap.ico_old,R.mipmap.ico_city,R.mipmap.ico_hire,R.mipmap.ico_peer,R.mipmap.ico_super
                ,R.mipmap.ico_need,R.mipmap.ico_service,R.mipmap.ico_overstock,R.mipmap.ico_download};
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(mContext,R.layout.fragment1_function_item,null);
        return new ViewHolder(view) ;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.img.setImageResource(images[position]);
        holder.titile.setText(titles[position]);
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The last entry passes Urls.spread to WebCoreAction and returns before any Intent
                // is built.
                if (position==9){
                    String url = Urls.spread;
                    WebCoreAction action = new WebCoreAction(mContext, url);
                    return;
                }

                Intent intent=null;
                // Positions 4 and 5 share one activity, which tells them apart only by the title
                // extra; for example, position 5 passes "超级同行".
                if (position==4||position==5){
                    intent = new Intent(mContext, SameTreadeGoodsActivity.class);
                    intent.putExtra("title",titles[position]);
                }
                else if (position==6){
                    intent = new Intent(mContext, NeedGoodsActivity.class);
                }
                else if (position==7){
                    intent = new Intent(mContext, ServiceGoodsActivity.class);
                }
                else {
                    intent = new Intent(mContext, TypeDetailsActivity.class);
                    intent.putExtra("title",titles[position]);
                }
               mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at ten to match the arrays; a larger count would overrun them in onBindViewHolder.
        return 10;
    }
}
