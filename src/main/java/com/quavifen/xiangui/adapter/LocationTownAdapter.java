/*
 * Shows the towns of one city, at the bottom of the province, city and town chain. setCityID
 * records the city id and fetches its towns with SearchInterf.locationList. On success a "全部"
 * entry with id -1 is put at index 0 and the view refreshes. clearData empties the current list in
 * place without notifying, and the city adapter calls it when the province changes.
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

public class LocationTownAdapter extends BaseAdapter {

    private List<ApiCtiyList.DataBean> mList;
    private Context mContext;
    /**
     * mPosition has no setter here and stays 0, so the "全部" row is the one drawn in the highlight
     * color.
     */
    private int mPosition=0,parentId;
    private SearchInterf searchInterf;

    public LocationTownAdapter(Context context){
        mContext=context;
        searchInterf=new SearchInterf();
    }
    public void setCityID(int cityID){
        this.parentId=cityID;
        getData(cityID);
    }
    /**
     * Clears the list rather than replacing it, so getCount drops to 0 at the next redraw. A null
     * list stays null.
     */
    public void clearData(){
        if(mList!=null){
            mList.clear();
        }
    }
    public int getParentID(){
        return parentId;
    }
    private void getData(int cityID) {
        searchInterf.locationList(cityID, new SearchInterf.OnConnectFinishListener<ApiCtiyList>() {
            @Override
            public void onSuccess(ApiCtiyList object) {
                // A nonzero errcode, or an error, leaves the current list untouched.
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

            }
        });
    }
    /**
     * For index 0 these return -1 and "全部", the header entry.
     */
    public int getTownId(int i){
        return mList.get(i).getId();
    }
    public String getTownName(int i){
        return mList.get(i).getName();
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
        textView.setText(mList.get(position).getName());
        if(mPosition==position){
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
        return view;
    }
}
