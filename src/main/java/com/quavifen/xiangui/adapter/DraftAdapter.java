/*
 * Backs a list view with the user's drafts, fetched from MyBusiness ten at a time. The constructor
 * starts the first load, and callers then ask for more with getData(1) or reload with getData(0).
 * Each accepted response replaces or extends mList, refreshes the list and tells the optional
 * listener, while requestId lets a reload discard answers to older requests. getView shows each
 * draft's content and time, and its title behind a label picked by its source code.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavifen.xiangui.R;

import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.ApiMydraftList;
import operation.myInfo.MyBusiness;

public class DraftAdapter extends BaseAdapter{

    /**
     * A reload swaps in the response's list object, so a reference taken earlier goes stale;
     * getCount tolerates null.
     */
    private List<ApiMydraftList.DataBean> mList = new ArrayList<>();
    private Context mContext;
    private int page = 1;
    private int pagesize = 10;
    private boolean isend = false;
    private MyBusiness myBusiness;
    private OnDataGetFinishListener mListener;
    private boolean isLoading = false;
    /**
     * Grows by one for each request sent; a callback whose captured id no longer matches returns
     * early.
     */
    private int requestId = 0;

    public DraftAdapter(Context context) {
        mContext = context;
        myBusiness = new MyBusiness();
        getData(0);
    }

    public void remove(ApiMydraftList.DataBean date){
        mList.remove(date);
        notifyDataSetChanged();
    }

    /**
     * type 0 restarts from page 1 and clears the end flag. Any other value asks for the next page.
     * A next-page call is dropped after the last page or while a request is still running. A
     * type 0 call supersedes a running request, whose late response is then ignored.
     */
    public void getData(final int type) {
        // The reset runs before the isend check, which is what lets a type 0 call get past it.
        page = type == 0 ? 1 : page;
        isend = type == 0 ? false : isend;
        if (isend) {
            return;
        }
        if (isLoading && type != 0){
            return;
        }
        // Example: request 3 is still running when a reload sends request 4. Request 3's callbacks
        // then see 3 != 4 and return without touching mList, page or isLoading.
        final int id = ++requestId;
        isLoading = true;
        myBusiness.getDraftData(page, pagesize, new MyBusiness.OnConnectFinishListener<ApiMydraftList>() {
            @Override
            public void onSuccess(ApiMydraftList sb) {
                if (id != requestId) {
                    return;
                }

                int errorcode = sb.getErrcode();
                // isend is taken from every accepted response, even one with a nonzero errcode.
                isend = sb.getIsend();
                // page advances only when errcode is zero, so a retry asks for the same page.
                if (errorcode == 0) {
                    page++;
                    // Only type 1 appends; type 0 or any other value replaces mList with the
                    // response's list.
                    if (type == 1){
                        mList.addAll(sb.getData());
                    }else {
                        mList = sb.getData();
                    }
                    notifyDataSetChanged();
                }

                // Fires for every accepted success, including nonzero errcodes, but never on
                // error.
                if (mListener != null){
                    mListener.onDataGet();
                }
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                if (id != requestId) {
                    return;
                }
                // An error leaves page, mList and isend unchanged and skips the listener, so the
                // next call asks for the same page again.
                isLoading = false;
            }
        });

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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        // A recycled row already carries its ViewHolder as a tag; only a fresh inflation creates
        // one.
        if (contentView == null){
            contentView = View.inflate(mContext, R.layout.draft_lv_item,null);
            ViewHolder viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        }

        final ApiMydraftList.DataBean dataBean = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) contentView.getTag();
        viewHolder.draftItemTv.setText(dataBean.getContent());
        viewHolder.draftTimeTv.setText(dataBean.getLasttime());

        // Source codes 1 to 4 pick a bracketed prefix, and any other value leaves it empty so only
        // the title shows. For example, source 2 with title "Sofa" gives "【服务发布】 Sofa".
        int labeltype = dataBean.getSource();
        String tag = "";
        if (labeltype == 1){
            tag = "【物品发布】 ";
        }else if (labeltype == 2){
            tag = "【服务发布】 ";
        }else if (labeltype == 3){
            tag = "【物品需求】 ";
        }else if (labeltype == 4){
            tag = "【服务需求】 ";
        }

        viewHolder.draftTypetv.setText( tag + dataBean.getTitle());

        return contentView;
    }

    class ViewHolder{
        @Bind(R.id.draft_type_title_tv)
        TextView draftTypetv;
        @Bind(R.id.draft_time_tv)
        TextView draftTimeTv;
        @Bind(R.id.draft_item_tv)
        TextView draftItemTv;
        ViewHolder(View parent){
            ButterKnife.bind(this,parent);
        }
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setListener(OnDataGetFinishListener listener){
        mListener=listener;
    }

    public interface OnDataGetFinishListener {
        void onDataGet();
    }

}
