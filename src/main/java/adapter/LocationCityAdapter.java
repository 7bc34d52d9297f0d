/*
 * Shows the second level of a location picker as plain text rows. The rows are fetched for one
 * parent id and headed by an extra "全部" entry with id -1. setProvinceId clears the child
 * LocationTownAdapter, records the parent id and starts the fetch; the reply then replaces mList
 * and redraws. The row chosen through setmPosition is drawn in colorPrimary and every other row in
 * darkgray.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.homPage.SearchInterf;

import dao.ApiDao.ApiCtiyList;

import java.util.List;

public class LocationCityAdapter extends BaseAdapter {
    private SearchInterf searchInterf;

    private List<ApiCtiyList.DataBean> mList;
    private LocationTownAdapter childAdapter;
    /**
     * Index of the highlighted row. It is -1 after setProvinceId, which matches no row.
     */
    private int mPosition = 0;

    private Context mContext;
    private int parentId;

    public LocationCityAdapter(Context context) {
        mContext = context;
        searchInterf = new SearchInterf();
    }

    //当前item的下级
    public void setChildAdapter(BaseAdapter adpter) {
        // The cast throws ClassCastException for any adapter other than LocationTownAdapter. It
        // must be set before setProvinceId, which calls clearData on it.
        childAdapter = (LocationTownAdapter) adpter;
    }

    //设置当前点到item的position
    public void setmPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    //更改近下级的provinceId
    public void setProvinceId(int id) {
        // getName needs a valid mPosition, so a row must be picked through setmPosition after this
        // call.
        mPosition = -1;
        parentId = id;
        childAdapter.clearData();
        getData(id);
    }

    //返回当前得name
    public String getName() {
        return mList.get(mPosition).getName();
    }

    //返回parentId
    public int getParentID() {
        return parentId;
    }

    //返回指定postion得id
    public int getCityID(int position) {
        // Position 0 returns -1, the id of the prepended entry.
        return mList.get(position).getId();
    }

    private void getData(int id) {
        searchInterf.locationList(id, new SearchInterf.OnConnectFinishListener<ApiCtiyList>() {
            @Override
            public void onSuccess(ApiCtiyList statu) {
                int errorCode = statu.getErrcode();
                if (errorCode == 0) {
                    // The list from the reply is used directly, and the -1 entry is inserted at
                    // index 0, so real cities start at position 1.
                    mList = statu.getData();

                    ApiCtiyList.DataBean dataBean = new ApiCtiyList.DataBean();

                    dataBean.setName("全部");
                    dataBean.setId(-1);

                    mList.add(0, dataBean);

                    notifyDataSetChanged();
                }
            }

            // Failures are ignored; the previous list, if any, stays on screen.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public int getCount() {
        // Before the first successful reply, mList is null and the list shows no rows.
        return mList == null ? 0 : mList.size();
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

        if (convertView == null) {
            TextView tv = new TextView(mContext);
            tv.setTextSize(16);
            tv.setPadding(10, 10, 10, 10);
            convertView = tv;
        }
        TextView textview = (TextView) convertView;
        if (mPosition == position) {
            textview.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            textview.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
        textview.setText(mList.get(position).getName());
        return convertView;
    }
}
