/*
 * Loads the top level of a location picker, with parent id 0, as soon as the adapter is
 * constructed. It shows the entries as text rows headed by a "全部" entry with id -1. When the reply
 * arrives, it redraws and hands the first real province's id to the child LocationCityAdapter,
 * which then loads that province's cities. The selection is kept in mPosition and drawn in
 * colorPrimary.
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

import tool.ToastUtil;

public class LocationProvinceAdapter extends BaseAdapter {

    private SearchInterf searchInterf;

    private List<ApiCtiyList.DataBean> mList;
    private LocationCityAdapter childAdapter;
    /**
     * Starts at 0, so the prepended entry is highlighted until setmPosition is called.
     */
    private int mPosition = 0;

    private Context mContext;

    public LocationProvinceAdapter(Context context) {
        mContext = context;
        searchInterf = new SearchInterf();
        // The fetch starts in the constructor, and onSuccess uses childAdapter, so setChildAdapter
        // must be called before the reply arrives.
        getData();
    }

    private void getData() {
        searchInterf.locationList(0, new SearchInterf.OnConnectFinishListener<ApiCtiyList>() {
            @Override
            public void onSuccess(ApiCtiyList statu) {
                int errorCode = statu.getErrcode();
                if (errorCode == 0) {
                    mList = statu.getData();

                    ApiCtiyList.DataBean dataBean = new ApiCtiyList.DataBean();

                    dataBean.setName("全部");
                    dataBean.setId(-1);

                    mList.add(0, dataBean);

                    notifyDataSetChanged();

                    // Index 1 is the first entry from the server, past the -1 entry at 0. This
                    // needs at least one real province in the reply.
                    childAdapter.setProvinceId(mList.get(1).getId());

                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.show(mContext, "加载失败，请检查网络");
            }
        });
    }

    public int getProvinceId(int position) {
        // Position 0 yields -1, the id of the prepended entry.
        return mList.get(position).getId();
    }

    public void setChildAdapter(BaseAdapter adpter) {
        childAdapter = (LocationCityAdapter) adpter;
    }

    public void setmPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
    public String getName(){
        return mList.get(mPosition).getName();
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

        if(convertView==null){
            TextView tv = new TextView(mContext);
            tv.setTextSize(16);
            tv.setPadding(10,10,10,10);
            convertView=tv;
        }
        TextView textview=(TextView)convertView;
        textview.setText(mList.get(position).getName());
        if(mPosition==position){
            ((TextView)convertView).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            ((TextView)convertView).setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
        return convertView;
    }
}
