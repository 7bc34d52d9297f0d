/*
 * Loads goods or service categories, chosen by mType, into a list of plain text rows and
 * highlights the row whose id matches classid. The constructor starts the load; on errcode 0 the
 * server list is replaced and an "all" entry with id -1 is inserted at the front, so server
 * categories start at position 1.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;

import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.TypeList;
import operation.homPage.SearchInterf;

public class SeacherClassifyAdapter extends BaseAdapter {
    private List<TypeList.DataBean> mList = new ArrayList<>();
    private Context mContext;
    private SearchInterf search;
    private int mPosition = 0;
    private int mType; //类型 0:商品 其他:服务
    /**
     * Defaults to "-1", matching the inserted "all" entry, so that row is highlighted until
     * setClassid is called; a null argument leaves it unchanged.
     */
    private String classid = "-1";
    public SeacherClassifyAdapter(Context context, int type){
        mContext = context;
        search = new SearchInterf();
        mType = type;
        getData();
    }

    public void setClassid(String classid) {
        if (classid != null) {
            this.classid = classid;
        }
    }

    public void getData(){
        if (mType == 0) {
            // Failures and nonzero errcodes leave the previous list in place, which is empty
            // before the first success.
            search.getGoodsClassify(new SearchInterf.OnConnectFinishListener<TypeList>() {
                @Override
                public void onSuccess(TypeList body) {
                    if (body.getErrcode() == 0) {
                        mList = body.getData();
                        TypeList.DataBean all = new TypeList.DataBean();
                        all.setTitle("全部");
                        all.setId(-1);
                        // Position 0 is this entry, so getClassifyid(0) returns -1.
                        mList.add(0, all);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }else{
            search.getServiceClassifyData(new SearchInterf.OnConnectFinishListener<TypeList>() {
                @Override
                public void onSuccess(TypeList body) {
                    if (body.getErrcode() == 0) {
                        mList = body.getData();
                        TypeList.DataBean all = new TypeList.DataBean();
                        all.setTitle("全部");
                        all.setId(-1);
                        mList.add(0, all);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

    }

    public int getClassifyid(int position){
        // Position must be within the loaded list; before any load the list is empty and any
        // position throws.
        return mList.get(position).getId();
    }

    public void setPosition(int position){
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are bare TextViews made in code; a recycled view is reused as is and only its color
        // and text are reset.
        if (view == null) {
             TextView tv = new TextView(mContext);
            tv.setTextSize(16);
            tv.setPadding(10, 10, 10, 10);
            view = tv;
        }
        TextView tv = (TextView) view;

        // Ids are compared as decimal strings, so classid "12" matches id 12 and "012" matches
        // nothing.
        if (("" + mList.get(i).getId()).equals(classid)) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }

        tv.setText(mList.get(i).getTitle());

        return view;

    }
}
