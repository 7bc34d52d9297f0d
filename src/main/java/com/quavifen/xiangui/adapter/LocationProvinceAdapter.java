/*
 * Loads the province list as soon as it is built and drives LocationCityAdapter from it. The
 * constructor requests locationList with id 0. On success a "全部" entry with id -1 goes at index 0,
 * the first real province at index 1 is highlighted, and its id is handed to the city adapter,
 * which loads that province's cities. setChildAdapter must therefore be called before that reply
 * arrives.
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

public class LocationProvinceAdapter extends BaseAdapter {
    private List<ApiCtiyList.DataBean> mList;
    private Context mContext;
    private LocationCityAdapter childAdapter;
    private SearchInterf searchInterf;
    /**
     * Starts at 0 and moves to 1, the first real province, once the list loads.
     */
    private int  mPosition=0;

    public LocationProvinceAdapter(Context context){
        mContext=context;
        searchInterf=new SearchInterf();
        getData();
    }

    private void getData() {
        searchInterf.locationList(0, new SearchInterf.OnConnectFinishListener<ApiCtiyList>() {
            @Override
            public void onSuccess(ApiCtiyList object) {
                if(object.getErrcode()==0){
                    mList=object.getData();
                    ApiCtiyList.DataBean headData=new ApiCtiyList.DataBean();
                    headData.setName("全部");
                    headData.setId(-1);
                    // Inserted into the server's own list object, which shifts every province up
                    // by one index.
                    mList.add(0,headData);
                    mPosition=1;
                    notifyDataSetChanged();
                    // Needs at least one province in the reply; with only the header, index 1 does
                    // not exist.
                    childAdapter.setProvinceId(mList.get(1).getId());
                }
            }

            // On failure the list stays null, so getCount reports 0 and no rows are drawn.
            @Override
            public void onError(Exception exception) {

            }
        });
    }
    /**
     * Index 0 returns -1, the id of the "全部" entry.
     */
    public int getProvinceId(int i){
        return mList.get(i).getId();
    }
    public void setChildAdapter(BaseAdapter adapter){
        childAdapter=(LocationCityAdapter) adapter;
    }

    public void setmPosition(int i){
        mPosition=i;
        notifyDataSetChanged();
    }
    /**
     * Call this only after the list has loaded, since mList is null until then.
     */
    public String getName(){
        return mList.get(mPosition).getName();
    }

    @Override
    public int getCount() {
        if (mList==null){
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
