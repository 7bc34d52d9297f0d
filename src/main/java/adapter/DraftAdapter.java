/*
 * Shows the user's drafts as a paged list fetched through MyBusiness, with each page either
 * appended to the list or replacing it. The constructor starts the first load. Callers then use
 * getData(0) to refresh from page 1 or getData(1) to append the next page, and setListener
 * registers a callback told when each request ends. page, isend and isLoading are shared between
 * the calls and the asynchronous reply. They keep a second request from starting while one is
 * pending, and they stop further appends once the server reports the end.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.myInfo.MyBusiness;

import dao.ApiDao.ApiMydraftList;

import java.util.ArrayList;
import java.util.List;

public class DraftAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 数据集合
     */
    private List<ApiMydraftList.DataBean> mList = new ArrayList<>();
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 相应条数
     */
    private int pagesize = 10;
    /**
     * 是否刷新到底部了
     */
    private boolean isend = false;
    /**
     * 是否正在加载数据
     */
    private boolean isLoading = false;
    /**
     * 网络获取数据对象
     */
    private MyBusiness myBusiness;
    /**
     * 数据获取结束监听回调接口
     */
    private OnDataGetFinishListener mListener;

    public DraftAdapter(Context context) {
        mContext = context;
        myBusiness = new MyBusiness();
        getData(0);
    }

    /**
     * The item is matched through List.remove(Object), which compares with equals, and the list is
     * then redrawn.
     */
    public void remove(ApiMydraftList.DataBean databean) {
        mList.remove(databean);
        notifyDataSetChanged();
    }

    /**
     * type 0 clears the end flag and restarts at page 1, so a refresh goes out even after the last
     * page. Other values keep page and isend, and only type 1 appends the reply. For example,
     * after pages 1 and 2 have loaded, page is 3, so getData(1) asks for page 3.
     */
    public void getData(final int type) {
        isend = type == 0 ? false : isend;
        if (!isend && !isLoading) {
            // A refresh that arrives while a load is pending never reaches this line, so it is
            // dropped rather than queued.
            page = type == 0 ? 1 : page;
            isLoading = true;

            myBusiness.getDraftData(page, pagesize, new MyBusiness.OnConnectFinishListener<ApiMydraftList>() {
                @Override
                public void onSuccess(ApiMydraftList statu) {
                    int errorCode = statu.getErrcode();
                    isend = statu.getIsend();
                    // The page advances on every successful reply. After a refresh asks for page 1,
                    // the next append asks for page 2.
                    if (errorCode == 0) {
                        ++page;
                        if (type == 1) {
                            mList.addAll(statu.getData());
                        } else {
                            // A refresh takes the reply's list as it is; getCount treats a null
                            // list as zero rows.
                            mList = statu.getData();
                        }
                        notifyDataSetChanged();
                    }
                    // The listener fires after any reply, including a non-zero errcode, and also
                    // from onError.
                    if (mListener != null) {
                        mListener.onDataGet();
                    }
                    isLoading = false;
                }

                @Override
                public void onError(Exception e) {
                    // On failure the loading flag is cleared and the listener is told, so the next
                    // call asks for the same page again.
                    isLoading = false;
                    if (mListener != null) {
                        mListener.onDataGet();
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ApiMydraftList.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are recycled: a new row is inflated only when the list passes no old view, and its
        // holder is kept in the tag so later calls reuse the looked-up views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.draft_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApiMydraftList.DataBean databean = mList.get(position);
        holder.draftItemTv.setText(databean.getContent());
        holder.draftTimeTv.setText(databean.getLasttime());
        String mType = "";
        // 1物品发布 2服务发布  3物品需求 4服务需求
        int getSource = databean.getSource();
        if(getSource==1){
            mType = "【物品发布】 ";
        }
        else if(getSource==2){
            mType = "【服务发布】 ";
        }
        else if(getSource==3){
            mType = "【物品需求】 ";
        }
        else if(getSource==4){
            mType = "【服务需求】 ";
        }
        // A source outside 1 to 4 leaves the prefix empty, so only the title is shown.
        holder.draftTypetv.setText(mType+databean.getTitle());
        return convertView;
    }

    /**
     * The fields are filled by DraftAdapter$ViewHolder$$ViewBinder when ButterKnife.bind runs in
     * the constructor.
     */
    class ViewHolder {
        @Bind(R.id.draft_time_tv)
        TextView draftTimeTv;
        @Bind(R.id.draft_item_tv)
        TextView draftItemTv;
        @Bind(R.id.draft_type_title_tv)
        TextView draftTypetv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only one listener is kept. The constructor's first load may reply before this is called, and
     * in that case the listener does not hear about it.
     */
    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    public interface OnDataGetFinishListener {
        /**
         * 网络数据获取完毕回调
         */
        void onDataGet();
    }
}
