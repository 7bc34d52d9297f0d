/*
 * Shows the third level of a location picker as text rows for the parent id given to setCityID,
 * headed by a "全部" entry with id -1. The parent LocationCityAdapter empties it through clearData
 * when the province changes. getTownId and getTownName read entries at the position the caller
 * passes in.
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

public class LocationTownAdapter extends BaseAdapter {
    private SearchInterf searchInterf;
    /**
     * Never reassigned here, so row 0, the -1 entry, is always the row drawn in colorPrimary.
     */
    private int mPosition = 0;

    private Context mContext;

    private List<ApiCtiyList.DataBean> mList;
    private int parentId;

    public LocationTownAdapter(Context context) {
        mContext = context;
        searchInterf = new SearchInterf();
    }

    public void setCityID(int id) {
        // The parent id is recorded before the fetch, so getParentID returns it even while the
        // request is pending or if it fails.
        parentId = id;
        getData(id);
    }

    public void clearData() {
        // Empties the list in place and notifies the list view.
        if (mList != null){
            // Clearing the current list object keeps getCount at 0 until the next successful reply
            // replaces mList.
            mList.clear();
            notifyDataSetChanged();
        }
    }

    //返回parentId
    public int getParentID() {
        return parentId;
    }


    private void getData(int id) {
        searchInterf.locationList(id, new SearchInterf.OnConnectFinishListener<ApiCtiyList>() {
            @Override
            public void onSuccess(ApiCtiyList statu) {
                int errorCode = statu.getErrcode();
                if (errorCode == 0) {
                    // Each successful reply replaces mList, and the -1 entry is prepended, so real
                    // towns start at position 1.
                    mList = statu.getData();

                    ApiCtiyList.DataBean dataBean = new ApiCtiyList.DataBean();

                    dataBean.setName("全部");
                    dataBean.setId(-1);

                    mList.add(0, dataBean);
                    notifyDataSetChanged();
                }
            }

            // Errors are ignored; whatever list was shown, possibly emptied by clearData, remains.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    public int getTownId(int position) {
        // Position 0 returns -1, the id of the prepended entry.
        return mList.get(position).getId();
    }
    public String getTownName(int position){
        return mList.get(position).getName();
    }

    @Override
    public int getCount() {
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
        textview.setText(mList.get(position).getName());
        if (mPosition == position) {
            textview.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            textview.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
        return convertView;
    }
}
