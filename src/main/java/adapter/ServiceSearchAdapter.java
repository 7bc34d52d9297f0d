/*
 * Feeds a RecyclerView with paged service search results from HomePageData.getServiceSearch,
 * filtered by sort order, price range, city, keyword and class held on the adapter. getData(0)
 * restarts at page 1 and replaces the list, while any other argument appends the next page; the
 * constructor performs the first fresh search. The isEnd and isLoading flags gate further appends,
 * and requestSeq lets only the newest request's callbacks change state. Each row opens
 * ServiceDetailActivity with its item id.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment1.ServiceDetailActivity;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiServiceList;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchAdapter extends RecyclerView.Adapter<ServiceSearchAdapter.ViewHolder>
{
    private Context mContext;
    //第几页
    private int page = 1;
    //每页数量
    private int pagesize = 10;
    //排序id
    private int sortid = 0;
    //标签
    private String tagid;
    //最低价格
    private String mprice;
    //最高价格
    private String hprice;
    //城市
    private String cityid;
    //关键字
    private String keyword;
    //存储数据
    private List<ApiServiceList.DataBean> mList = new ArrayList<>();
    //数据加载结束标志
    private boolean isEnd = false;
    //正在加载中标志
    private boolean isLoading = false;
    //当前请求序号
    private int requestSeq = 0;
    /**
     * Given at construction and sent with every search until setClassid replaces it.
     */
    private String classid;

    private HomePageData homePageData;

    /**
     * Starts a fresh search before returning; results arrive asynchronously.
     */
    public ServiceSearchAdapter(Context context, String classid)
    {
        this.mContext = context;
        homePageData = new HomePageData();
        this.classid = classid;
        getData(0);
    }

    public boolean getIsend()
    {
        return isEnd;
    }

    public boolean getLoading()
    {
        return isLoading;
    }

    /**
     * A type of 0 is a fresh search that replaces the list; other values append the next page.
     */
    public void getData(int type)
    {
        // Resetting clears the end flag and rewinds to page 1 so a new search can run after the
        // last page.
        isEnd = type == 0 ? false : isEnd;
        page = type == 0 ? 1 : page;
        // A fresh search is sent even while another is loading; an append is skipped in that case
        // or after the end.
        if(!isEnd && (!isLoading || type == 0))
        {
            isLoading = true;
            // The captured number identifies this request; a later call makes it stale.
            final int seq = ++requestSeq;
            homePageData.getServiceSearch(page, pagesize, sortid, mprice,
                    hprice, cityid, keyword, classid, new HomePageData.OnConnectFinishListener<ApiServiceList>()
                    {
                        @Override
                        public void onSuccess(ApiServiceList statu)
                        {
                            // Replies to superseded requests are ignored. Example: seq 3 is in
                            // flight when getData(0) takes seq 4; seq 3's reply sees 3 != 4 and
                            // returns without touching the list.
                            if (seq != requestSeq)
                            {
                                return;
                            }
                            int errorCode = statu.getErrcode();
                            // Advanced on any reply, including an error code, so the next append
                            // moves past this page.
                            page++;
                            if (errorCode == 0)
                            {
                                // Fresh searches replace the list; appends add to it, creating it
                                // if an earlier reply left it null.
                                if (type == 0)
                                {
                                    mList = statu.getData();
                                } else
                                {
                                    if (mList == null)
                                    {
                                        mList = statu.getData();
                                    } else
                                    {
                                        mList.addAll(statu.getData());
                                    }
                                }
                            }else
                            {
                                // A failed fresh search still replaces the list with the reply's
                                // data so stale results disappear.
                                if(type == 0)
                                {
                                    mList = statu.getData();
                                }
                            }
                            notifyDataSetChanged();
                            // The server's end flag is stored after the list changes and stops
                            // further appends.
                            isEnd = statu.getIsend();
                            isLoading = false;
                        }

                        @Override
                        public void onError(Exception e)
                        {
                            // A stale failure leaves isLoading alone, since it belongs to the
                            // newer request.
                            if (seq != requestSeq)
                            {
                                return;
                            }
                            isLoading = false;
                        }
                    });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Shares the goods row layout, inflated without a parent.
        View view = View.inflate(mContext, R.layout.goods_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final ApiServiceList.DataBean dataBean = mList.get(position);
        holder.sdv.setImageURI("http://www.market.example/app/" + dataBean.getThumbpic());
        holder.title.setText(dataBean.getTitle());
        holder.price.setText("￥" +dataBean.getPrice());
        holder.address.setText(dataBean.getAddressstr());
        holder.time.setText(dataBean.getCometime());
        // The listener captures this position's item and is replaced on every bind.
        holder.mView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                int id = dataBean.getId();
                // The detail screen reads the id under the key ID.
                intent.putExtra("ID", id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Returns zero rows when mList is null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public View mView;
        private TextView title;
        private TextView time;
        private TextView address;
        private TextView price;
        private SimpleDraweeView sdv;

        public ViewHolder(View itemView)
        {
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
     * This and the setters below do not reload; call getData(0) to apply them.
     */
    public void setClassid(String classid)
    {
        this.classid = classid;
    }

    public void setSortid(int sortid)
    {
        this.sortid = sortid;
    }
    public void setMprice(String mprice)
    {
        this.mprice = mprice;
    }
    public void setHprice(String hprice)
    {
        this.hprice = hprice;
    }
    public void setCityid(String cityid)
    {
        this.cityid = cityid;
    }
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
