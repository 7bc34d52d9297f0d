/*
 * Shows the newest goods as a paged list loaded through HomePageData. Each row has a seller
 * avatar, title, price, time, text, counts and a horizontal strip of thumbnails. getNetData(0)
 * refreshes from page 1 and any other type appends the next page. page, isEnd and isLoading are
 * shared with the asynchronous reply, and getLoading and getIsend expose the flags to callers
 * deciding whether to ask for more. A listener hears success with the reply's message or failure
 * with the exception text. Tapping a row opens ActionDetails, tapping the avatar opens the user's
 * history, and tapping a thumbnail opens a fullscreen viewer.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.ActionDetails;
import com.quavifen.xiangui.operation.homPage.HomePageData;
import com.quavifen.xiangui.userhistory.UserHistoryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiGoodsNewList;

import java.util.ArrayList;
import java.util.List;

import open.PhotoDraweeView.PDVFullscreensActivity;

public class Fragment1LvAdapter extends BaseAdapter {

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
    private boolean isEnd = false;
    /**
     * 是否正在加载数据
     */
    private boolean isLoading = false;
    /**
     * 上下文Activity对象
     */
    private Activity mActivity;
    /**
     * 数据集合
     */
    private List<ApiGoodsNewList.DataBean> mList = new ArrayList<>();
    /**
     * 网络获取数据对象
     */
    private HomePageData homePageData;
    /**
     * 数据获取结束监听回调接口
     */
    private OnDataGetFinishListener mListener;

    public Fragment1LvAdapter(Activity activity) {
        mActivity = activity;
        homePageData = new HomePageData();
        getNetData(0);
    }

    public void getNetData(final int type) {
        // A refresh resets page to 1 only when no load is pending. If a load is pending, the call
        // is dropped below, but isEnd has already been cleared here until that pending reply sets
        // it again.
        page = type == 0 && !isLoading ? 1 : page;
        isEnd = type == 0 ? false : isEnd;
        if (!isEnd && !isLoading) {
            isLoading = true;
            homePageData.getNewGoods(page, pagesize, new HomePageData.OnConnectFinishListener<ApiGoodsNewList>() {
                @Override
                public void onSuccess(ApiGoodsNewList statu) {
                    // page advances on every successful reply, whatever its content. After a
                    // refresh fetches page 1, page is 2 for the next append.
                    ++page;
                    // An append builds a fresh list from the reply when none exists and skips a
                    // null page. A refresh replaces the list, possibly with null, which getCount
                    // counts as empty.
                    if (type != 0) {
                        if (mList == null) {
                            mList = statu.getData();
                        } else if (statu.getData() != null) {
                            mList.addAll(statu.getData());
                        }
                    } else {
                        mList = statu.getData();
                    }
                    // The listener runs before isEnd and isLoading are updated, so getLoading
                    // called from inside onDataGet still returns true.
                    if (mListener != null) {
                        mListener.onDataGet(true, statu.getMessage());
                    }
                    notifyDataSetChanged();
                    isEnd = statu.getIsend();
                    isLoading = false;
                }

                @Override
                public void onError(Exception e) {
                    // page is left unchanged, so the next call asks for the same page again.
                    isLoading = false;
                    if (mListener != null) {
                        mListener.onDataGet(false, e.toString());
                    }
                }
            });
        }
    }

    /**
     * True from the moment a request is sent until its reply or error has been handled.
     */
    public boolean getLoading() {
        return isLoading;
    }

    /**
     * Reflects the last reply's end flag; a refresh clears it.
     */
    public boolean getIsend() {
        return isEnd;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ApiGoodsNewList.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.fragment1_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ApiGoodsNewList.DataBean dataBean = mList.get(position);
        // A new horizontal layout manager and IconAdapter are made on every bind, so a recycled
        // row shows the thumbnails of the item now bound.
        LinearLayoutManager ll = new LinearLayoutManager(mActivity);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.ico_10_2);
        // setCompoundDrawables draws nothing without bounds; this sizes the icon to 40 by 40
        // pixels beside the time.
        drawable.setBounds(0, 0, 40, 40);
        holder.time.setCompoundDrawables(drawable, null, null, null);
        holder.iconRcy.setLayoutManager(ll);
        holder.iconRcy.setAdapter(new IconAdapter(dataBean.getThumbpic()));
        holder.massage.setText(dataBean.getContent());
        holder.price.setText("￥" + dataBean.getPrice());
        holder.nick.setText(dataBean.getTitle());
        holder.time.setText(dataBean.getCometime());
        // image and simpleDraweeView are both looked up from my_image_view, so this avatar image
        // and the avatar click below act on the same view.
        holder.image.setImageURI("http://www.shop.example/xiangui/" + dataBean.getPhoto());
        holder.content.setText("评论" + dataBean.getComnum());
        holder.star.setText("点赞" + dataBean.getCollection());
        holder.address.setText(dataBean.getAddressstr());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去往ActionDetails页
                new ActionDetails(mActivity, dataBean.getId(), dataBean.getSource());
            }
        });
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, UserHistoryActivity.class);
                mIntent.putExtra("UserID", dataBean.getUserid());
                mActivity.startActivity(mIntent);
            }
        });
        return convertView;
    }

    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    public interface OnDataGetFinishListener {
        void onDataGet(boolean isSuccess, String message);
    }

    /**
     * Horizontal adapter over one row's thumbnail paths. It holds the list it is given and passes
     * that same list whole to the fullscreen viewer.
     */
    private class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
        private List<String> mData = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mActivity, R.layout.fragment1_lv_item_icon, null);
            return new ViewHolder(view);
        }

        public IconAdapter(List<String> list) {
            mData = list;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            String Url = "http://www.shop.example/xiangui/" + mData.get(position);
            holder.simpleDraweeView.setImageURI(Url);
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mActivity, PDVFullscreensActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires the list from getThumbpic to be an ArrayList at run time,
                    // or the tap throws ClassCastException.
                    bundle.putStringArrayList("urls", (ArrayList<String>) mData);
                    // Tells the viewer which of the row's images to open first.
                    bundle.putInt("position", position);
                    mIntent.putExtras(bundle);
                    mActivity.startActivity(mIntent);
                    // Sets the enter and exit animations for the activity just started, so it has
                    // to follow startActivity.
                    mActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView simpleDraweeView;

            public ViewHolder(View itemView) {
                super(itemView);
                simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.lv_item_icon_sdv);
            }
        }
    }

    /**
     * Every view is looked up once per inflated row and then reused through the row's tag.
     */
    public class ViewHolder {
        public TextView massage;
        public TextView price;
        public TextView nick;
        public TextView time;
        public RecyclerView iconRcy;
        SimpleDraweeView simpleDraweeView;
        private TextView content, star;
        private SimpleDraweeView image;
        private TextView address;
        public View mView;

        public ViewHolder(View view) {
            mView = view;
            massage = (TextView) view.findViewById(R.id.lv_item_massage);
            nick = (TextView) view.findViewById(R.id.lv_item_nick);
            price = (TextView) view.findViewById(R.id.lv_item_price);
            time = (TextView) view.findViewById(R.id.lv_item_time);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.my_image_view);
            iconRcy = (RecyclerView) view.findViewById(R.id.lv_item_rcy);
            address = (TextView) view.findViewById(R.id.lv_item_address);
            content = (TextView) view.findViewById(R.id.lv_item_content);
            star = (TextView) view.findViewById(R.id.lv_item_star);
            image = (SimpleDraweeView) view.findViewById(R.id.my_image_view);
        }
    }
}
