/*
 * Shows classifications as plain text rows and highlights the one whose id matches classid. The
 * constructor fetches goods classifications through SearchInterf when type is 0 and service
 * classifications otherwise. A successful reply replaces mList and gains an extra first entry
 * titled 全部 with id -1. getClassifyid maps a tapped position back to its id, and setClassid
 * chooses the highlighted row.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.homPage.SearchInterf;

import dao.ApiDao.TypeList;

import java.util.ArrayList;
import java.util.List;

public class SeacherClassifyAdapter extends BaseAdapter {

    private Context mContext;

    private List<TypeList.DataBean> mList = new ArrayList<>();



    private SearchInterf search;

    private int mType;
    private int mPosition = 0;

    public SeacherClassifyAdapter(Context context, int type) {
        mContext = context;
        search = new SearchInterf();
        mType = type;
        getData();
    }

    /**
     * Defaults to "-1", the id of the prepended entry, so that entry is highlighted until another
     * id is set.
     */
    private String classid = "-1";
    public void setClassid(String classid){
        // A null id is ignored and the current highlight stays.
        if (classid!=null){
            this.classid = classid;
        }
    }
    public void getData() {
        if (mType == 0) {
            search.getGoodsClassify(new SearchInterf.OnConnectFinishListener<TypeList>() {
                @Override
                public void onSuccess(TypeList statu) {
                    int errorCode = statu.getErrcode();
                    if (errorCode == 0) {
                        // On an error code or a failed request the list keeps its previous
                        // contents and nothing is redrawn.
                        mList = statu.getData();
                        TypeList.DataBean dataBean = new TypeList.DataBean();
                        dataBean.setTitle("全部");
                        dataBean.setId(-1);
                        // Inserted at index 0, so every server entry moves down one position;
                        // getClassifyid(0) returns -1 and getClassifyid(1) returns the first
                        // server id.
                        mList.add(0, dataBean);
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            search.getServiceClassifyData(new SearchInterf.OnConnectFinishListener<TypeList>() {
                @Override
                public void onSuccess(TypeList statu) {
                    int errorCode = statu.getErrcode();
                    if (errorCode == 0) {
                        mList = statu.getData();
                        TypeList.DataBean dataBean = new TypeList.DataBean();
                        dataBean.setTitle("全部");
                        dataBean.setId(-1);
                        mList.add(0, dataBean);
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

    }


    public int getClassifyid(int position) {
        return mList.get(position).getId();
    }

    public void setPosition(int position) {
        mPosition = position;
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
            // Rows are plain TextViews built in code with text size 16 and 10 pixels of padding,
            // reused as they are.
            TextView tv = new TextView(mContext);
            tv.setTextSize(16);
            tv.setPadding(10, 10, 10, 10);
            convertView = tv;

        }
        TextView textview = (TextView) convertView;
        // The numeric id is turned into a string to compare with classid, so "-1" matches the
        // prepended entry.
        if (("" + mList.get(position).getId()).equals(classid)) {
            textview.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            textview.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
        textview.setText(mList.get(position).getTitle());
        return convertView;
    }


}
