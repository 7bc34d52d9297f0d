/*
 * Lists the circles the user created, one item_mycircle row per ApiCircleMycreate.DataBean,
 * showing each circle's thumbnail, title and tag. Tapping a row opens CircleMainActivity for that
 * circle's id and closes the current activity.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment2.CircleMainActivity;
import com.squareup.picasso.Picasso;

import dao.ApiDao.ApiCircleMycreate;

import java.util.List;

public class MyCircleAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ApiCircleMycreate.DataBean> mList;

    public MyCircleAdapter(Activity mActivity, List<ApiCircleMycreate.DataBean> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Yields the list size; the empty check returns the same 0 that size would.
        return mList.isEmpty() ? 0 : mList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated once and its holder stored as the tag; recycled rows reuse
            // both.
            convertView = View.inflate(mActivity, R.layout.item_mycircle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList.size() > 0) {
            final ApiCircleMycreate.DataBean mData = mList.get(position);
            // The thumbnail file name is appended to the uploads base URL and loaded by Picasso
            // into the row's image view.
            Picasso.with(mActivity).load("http://www.appserver.example/uploads/" + mData.getThumbpic()).into(holder.imgHead);
            holder.tvName.setText(mData.getTitle());
            holder.tvInfo.setText(mData.getTag());
            // The listener goes on the whole row layout and captures this row's bean, replacing
            // any listener a recycled row had before.
            holder.llMain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The circle id travels in the "id" extra. finish() then removes this
                    // activity, so going back from the circle screen does not return to this list.
                    Intent mIntent = new Intent(mActivity, CircleMainActivity.class);
                    mIntent.putExtra("id", mData.getId());
                    mActivity.startActivity(mIntent);
                    mActivity.finish();

                }
            });

        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.ll_main)
        LinearLayout llMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
