/*
 * Shows the home page's hot circle list. The constructor requests it once through HomePageData,
 * and a reply with errcode 0 replaces the adapter's list and refreshes the view. Each card shows a
 * title, a thumbnail and a class name, and tapping it opens CircleMainActivity with the circle's
 * id.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment2.CircleMainActivity;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiCircleHotcircle;

import java.util.ArrayList;
import java.util.List;

public class Fragment1GroundAdapter extends RecyclerView.Adapter<Fragment1GroundAdapter.ViewHolder> {
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 数据集合
     */
    private List<ApiCircleHotcircle.DataBean> mList = new ArrayList<>();
    /**
     * 网络获取数据对象
     */
    private HomePageData homePageData;

    public Fragment1GroundAdapter(Context context) {
        mContext = context;
        homePageData = new HomePageData();
        getNetData();
    }

    private void getNetData() {
        homePageData.getHotCircle(new HomePageData.OnConnectFinishListener<ApiCircleHotcircle>() {
            @Override
            public void onSuccess(ApiCircleHotcircle statu) {
                int errorCode = statu.getErrcode();
                if (errorCode == 0) {
                    // The reply's list is taken as it is; getCount treats a null list as zero
                    // rows.
                    mList = statu.getData();
                    notifyDataSetChanged();
                }
            }

            // Failures are ignored, so the list keeps its current contents (empty on the first
            // load) and no retry follows.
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
        // Captured as final for the click listener, which is replaced on every bind so it always
        // opens the item currently shown.
        final ApiCircleHotcircle.DataBean dataBean = mList.get(position);
        holder.title.setText(dataBean.getTitle());
        // The thumbnail path from the reply is appended to a fixed host prefix to form the image
        // URL.
        holder.icon.setImageURI("http://www.shop.example/xiangui/" + dataBean.getThumbpic());
        holder.click.setText(dataBean.getClassname());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleMainActivity.class);
                intent.putExtra("id", dataBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView title;
        public TextView click;
        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            icon = (SimpleDraweeView) itemView.findViewById(R.id.ground_icon);
            title = (TextView) itemView.findViewById(R.id.ground_title);
            click = (TextView) itemView.findViewById(R.id.ground_click);
        }
    }
}
