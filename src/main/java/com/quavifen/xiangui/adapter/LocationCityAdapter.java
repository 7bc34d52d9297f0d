/*
 * Holds the city list for the province chosen in LocationProviceAdapter and empties
 * LocationTownAdapter when that province changes. setProvinceId fetches the cities through
 * SearchInterf.locationList. On success a "全部" entry with id -1 is put at index 0, so real cities
 * start at index 1. setChildAdapter must run before setProvinceId, because setProvinceId calls
 * into the child adapter.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import java.util.List;

import operation.ResultBean.ApiCtiyList;
import operation.homPage.SearchInterf;

public class LocationCityAdapter extends BaseAdapter {

    private List<ApiCtiyList.DataBean> mList;
    private Context mContext;
    private LocationTownAdapter childAdapter;
    private SearchInterf searchInterf;
    /**
     * mPosition is the highlighted row. The value -1, set by setProvinceId, matches no row until
     * setmPosition picks one.
     */
    private int parentId,mPosition=0;

    public LocationCityAdapter(Context context){
        mContext=context;
        searchInterf=new SearchInterf();
    }
    public void setChildAdapter(BaseAdapter adapter){
        childAdapter= (LocationTownAdapter) adapter;
    }
    public void setmPosition(int i){
        mPosition=i;
        notifyDataSetChanged();
    }
    public void setProvinceId(int provinceId){
        mPosition=-1;
        this.parentId=provinceId;
        // Clears the town list in place; that adapter is not notified here.
        childAdapter.clearData();
        getData(provinceId);
    }
    /**
     * Reads the highlighted row, so mPosition must be a valid index. Between setProvinceId and
     * setmPosition it is -1.
     */
    public String getName(){
        return mList.get(mPosition).getName();
    }
    public int getParentID(){
        return parentId;
    }
    /**
     * Index 0 yields -1, the id of the "全部" entry.
     */
    public int getCityID(int i){
        return mList.get(i).getId();
    }
    /**
     * On failure the list is emptied.
     */
    private void getData(int id) {
        searchInterf.locationList(id, new SearchInterf.OnConnectFinishListener<ApiCtiyList>() {
            @Override
            public void onSuccess(ApiCtiyList object) {
                // A nonzero errcode leaves the previous list and highlight as they were.
                if(object.getErrcode()==0){
                    mList=object.getData();
                    ApiCtiyList.DataBean headData=new ApiCtiyList.DataBean();
                    headData.setName("全部");
                    headData.setId(-1);
                    mList.add(0,headData);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception exception) {
                // A null list makes getCount return 0, so getView is asked for no rows.
                mList=null;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        if(mList==null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView textView;

        if(view==null){
            textView=new TextView(mContext);
            textView.setTextSize(16);
            textView.setPadding(10,10,10,10);
            view=textView;
        }else{
            textView= (TextView) view;
        }
        if(mPosition==position){
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
        textView.setText(mList.get(position).getName());
        return view;
    }
}
