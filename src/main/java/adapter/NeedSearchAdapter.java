/*
 * Pages search results for needs into a RecyclerView, asking HomePageData for one page at a time
 * with the current filter fields and filling mList from each reply. The constructor starts the
 * first search. The filter setters only store values, so a caller sets filters and then calls
 * getData(0) to search again. Any other type appends the next page, and getIsend and getLoading
 * tell the caller when that makes sense. requestSeq numbers each request so only the latest reply
 * touches the list and flags, and each bound row opens NeedDetailActivity for its item.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.NeedDetailActivity;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiDemandList;

import java.util.ArrayList;
import java.util.List;

public class NeedSearchAdapter extends RecyclerView.Adapter<NeedSearchAdapter.ViewHolder> {

    private Context mContext;

    private int page = 1;//页数
    private int pagesize = 10;
    private String classid;// 分类ID
    private String tagid;
    private int sortid = 0;// 排序
    /**
     * Passed unchanged as putmode on every request; only setPutmode changes it here.
     */
    private int putmode = 999;
    private String mprice;// 最低价格
    private String hprice;// 最高价格
    private String keyword;
    private String cityid;


    /**
     * A type-0 reply replaces this list outright, and it becomes null if the reply carries no
     * data, which is why getItemCount checks for null.
     */
    private List<ApiDemandList.DataBean> mList = new ArrayList<>();
    private HomePageData homePageData;
    private boolean isEnd = false;
    private boolean isLoading = false;
    /**
     * Incremented once for each request that is actually sent; a reply whose captured number
     * differs from the current value belongs to a superseded search and is dropped.
     */
    private int requestSeq = 0;
    private int typeid;

    public NeedSearchAdapter(Context context, int type, String classid) {
        mContext = context;
        homePageData = new HomePageData();
        typeid = type;
        this.classid = classid;
        // The first page is requested during construction, so filters set afterwards only apply
        // once getData(0) is called again.
        getData(0);

    }

    public int getPutmode() {
        return putmode;
    }

    public void setPutmode(int putmode) {
        this.putmode = putmode;
    }

    public boolean getIsend() {
        return isEnd;
    }

    public boolean getLoading(){
        return isLoading;

    }

    /**
     * type 0 starts a new search from page 1 and replaces the list. Any other value appends the
     * next page. No page is appended while a request is running or after the last page has arrived;
     * a new search replaces any running request, whose reply is then ignored.
     */
    public void getData(final int type) {
        // A new search resets the end flag and the page before the checks below, so an earlier
        // last page never blocks a type-0 call.
        isEnd = (type == 0) ? false : isEnd;
        page = (type == 0) ? 1 : page;
        if (isEnd) return;
        // Only type 0 gets past this while loading; the running request stays in flight and the
        // sequence check discards its reply.
        if (isLoading && type != 0) return;
        isLoading = true;
        final int seq = ++requestSeq;

        homePageData.getNeedSearch(page, pagesize, tagid, sortid, mprice, hprice, cityid, keyword, classid, putmode, typeid, new HomePageData.OnConnectFinishListener<ApiDemandList>() {

            @Override
            public void onSuccess(ApiDemandList statu) {
                if (seq != requestSeq) return;
                int errorCode = statu.getErrcode();

                // The page advances on every accepted reply, even one with a nonzero error code.
                // Example: a search sends page 1, its reply sets page to 2, and the next append
                // asks for page 2.
                page++;
                if (errorCode == 0) {
                    if (type == 0) {
                        mList = statu.getData();
                    } else {
                        if (mList == null) {
                            mList = statu.getData();
                        } else {
                            mList.addAll(statu.getData());
                        }

                    }
                } else {
                    // On an error code a new search still replaces the list with whatever data the
                    // reply holds, while an append leaves the list untouched.
                    if (type == 0) {
                        mList = statu.getData();
                    }
                }
                notifyDataSetChanged();
                // The end flag comes from the reply, so once a page reports the end, later appends
                // return before sending.
                isEnd = statu.getIsend();
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                if (seq != requestSeq) return;
                // The page is not advanced here, so the next append asks for the same page again.
                isLoading = false;
            }
        });
    }

    @Override
    public NeedSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        return new NeedSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NeedSearchAdapter.ViewHolder holder, int position) {

        final ApiDemandList.DataBean dataBean = mList.get(position);


        // The item's thumbnail name is appended to a fixed file base URL, and the price is shown
        // after a yuan sign.
        holder.sdv.setImageURI("http://www.media-host.example/files/" + dataBean.getThumbpic());
        holder.title.setText(dataBean.getTitle());
        holder.price.setText("￥" + dataBean.getPrice());
        holder.address.setText(dataBean.getAddressstr());
        holder.time.setText(dataBean.getCometime());


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NeedDetailActivity.class);
                // The detail screen receives the item's id under the extra key "ID".
                int id = dataBean.getId();
                intent.putExtra("ID", id);
                mContext.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds the row's views once per inflated layout, so rebinding only sets text and the image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv;
        private TextView title;
        public View mView;
        private TextView time;
        private TextView address;
        private TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            title = (TextView) itemView.findViewById(R.id.goods_items_title);
            time = (TextView) itemView.findViewById(R.id.goods_items_time);
            address = (TextView) itemView.findViewById(R.id.goods_items_address);
            price = (TextView) itemView.findViewById(R.id.goods_items_price);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.goods_items_sdv);
        }
    }


    /**
     * None of these setters sends a request; they take effect on the next getData call.
     */
    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }


    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public void setHprice(String hprice) {
        this.hprice = hprice;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
