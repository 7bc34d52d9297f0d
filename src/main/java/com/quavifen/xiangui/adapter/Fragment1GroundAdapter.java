/*
 * Shows the home page's hot circles. The constructor asks HomePageData once for the list, and each
 * row shows a title, a thumbnail and a class name. Tapping a row opens CircleMainActivity with
 * that circle's id.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment2.CircleMainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.ApiCircleHotcircle;
import operation.homPage.HomePageData;

/**
 * 首页热门圈子Adapter
 */

public class Fragment1GroundAdapter extends RecyclerView.Adapter<Fragment1GroundAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so zero rows render until the response arrives; it is then swapped for the
     * response's list, which may be null.
     */
    private List<ApiCircleHotcircle.DataBean> mList = new ArrayList<>();

    private HomePageData homePageData;

    public Fragment1GroundAdapter(Context context) {
        this.mContext = context;
        homePageData = new HomePageData();
        getNetData();
    }

    private void getNetData() {

        homePageData.getHotCircle(new HomePageData.OnConnectFinishListener<ApiCircleHotcircle>() {
            @Override
            public void onSuccess(ApiCircleHotcircle hotcircle) {
                int errorcode = hotcircle.getErrcode();
                // Only errcode 0 replaces the list. Any other code, or an error, leaves the
                // current rows, so a failed first load stays empty because nothing retries.
                if (errorcode == 0) {
                    mList = hotcircle.getData();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.fragment1_ground_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApiCircleHotcircle.DataBean dataBean = mList.get(position);
        holder.title.setText(dataBean.getTitle());
        // The thumbnail path is appended to this base URL to build the image address.
        String baseurl = "http://www.market-host.example/xiangui/";
        holder.icon.setImageURI(baseurl + dataBean.getThumbpic());
        holder.click.setText(dataBean.getClassname());

        //点击跳转详情
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleMainActivity.class);
                // dataBean is captured as final, so a tap sends the id of the circle that was
                // bound to this row.
                intent.putExtra("id", dataBean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Guards against a null list coming from the server.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView title;
        public TextView click;

        /**
         * Kept so that onBindViewHolder can put the click listener on the whole row.
         */
        private View mView;

        public ViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            icon = (SimpleDraweeView) mView.findViewById(R.id.ground_icon);
            title = (TextView) mView.findViewById(R.id.ground_title);
            click = (TextView) mView.findViewById(R.id.ground_click);
        }
    }
}
