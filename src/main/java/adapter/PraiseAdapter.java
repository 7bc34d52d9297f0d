/*
 * Shows the items the user has praised, loaded through MyBusiness, with each row's pictures in a
 * nested horizontal RecyclerView. getData fetches a page, replaces mList with it and then tells an
 * optional OnDataGetFinishListener. Each row can cancel its praise, which removes the row once the
 * server returns error code 0, or open the item through ActionDetails. Tapping a picture opens
 * PDVFullscreensActivity at that picture.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.ActionDetails;
import com.quavifen.xiangui.operation.myInfo.MyBusiness;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiFAvList;
import dao.ApiDao.PubStatus;

import java.util.ArrayList;
import java.util.List;

import open.PhotoDraweeView.PDVFullscreensActivity;

import tool.ToastUtil;

public class PraiseAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ApiFAvList.DataBean> mList = new ArrayList<>();
    private MyBusiness myBusiness;
    /**
     * Set from each reply; once true, only getData(0) can send another request.
     */
    private boolean isend = false;
    private int page = 1;
    private boolean isLoading = false;
    private OnDataGetFinishListener mListener;

    public PraiseAdapter(Activity activity) {
        mActivity = activity;

        myBusiness = new MyBusiness();
        // The first page is requested when the adapter is created.
        getData(0);

    }

    public void getData(final int type) {

        // Type 0 restarts at page 1 and clears the end flag before the checks, but it is still
        // refused while a request is running.
        page = (type == 0) ? 1 : page;
        isend = (type == 0) ? false : isend;
        if (isend) return;
        if (isLoading) return;

        isLoading = true;
        myBusiness.getPariseData(page, new MyBusiness.OnConnectFinishListener<ApiFAvList>() {
            @Override
            public void onSuccess(ApiFAvList statu) {
                int errorCode = statu.getErrcode();
                // The end flag arrives as a string; Boolean.parseBoolean gives true only for
                // "true" in any letter case, so null or any other value leaves paging open.
                isend = Boolean.parseBoolean(statu.getIsend());
                // The page advances on every reply, whatever its error code; a reply to page 1
                // sets it to 2 for the next call.
                page++;
                if (errorCode == 0) {
                    // A successful reply replaces the list with that page's data for either type
                    // rather than adding to it.
                    mList = statu.getData();
                    notifyDataSetChanged();
                }
                // Runs after every reply that arrives, including ones with a nonzero error code,
                // but not after onError.
                if (mListener != null) {
                    mListener.onDataGet();
                }
                isLoading = false;

            }

            @Override
            public void onError(Exception e) {
                // Without this reset every later getData call would return early.
                isLoading = false;

            }
        });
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


            if (convertView == null) {

                convertView = View.inflate(mActivity, R.layout.praise_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Read from the tag in both cases, since a newly inflated view has just had its holder
            // stored there.
            holder = (ViewHolder) convertView.getTag();
            final ApiFAvList.DataBean dataBean = mList.get(position);
            // A new layout manager and IconAdapter are made on each bind because each row shows
            // its own picture list.
            LinearLayoutManager ll = new LinearLayoutManager(mActivity);
            ll.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rcv.setLayoutManager(ll);
            IconAdapter mAdapter = new IconAdapter(dataBean.getThumbpic());
            holder.rcv.setAdapter(mAdapter);
            // Avatar and picture names are appended to a fixed file base URL.
            holder.ico.setImageURI("http://www.media-host.example/files/" + dataBean.getPhoto());
            holder.title.setText(dataBean.getNickname());
            holder.time.setText(dataBean.getCometime());
            holder.price.setText("￥" + dataBean.getPrice());
            holder.massage.setText(dataBean.getContent());
            holder.address.setText(dataBean.getStreet());
            holder.cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myBusiness.cancleParise(dataBean.getId(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                        @Override
                        public void onSuccess(PubStatus statu) {
                            int errorCode = statu.getErrcode();
                            if (errorCode == 0) {
                                // Removes the same object that was bound; if the list was replaced
                                // since then and no longer holds it, the list is left as is.
                                mList.remove(dataBean);
                                notifyDataSetChanged();
                            }
                            // The server's message is shown whether or not the cancel succeeded; a
                            // failed request shows nothing.
                            ToastUtil.show(mActivity,statu.getMessage());
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });

                }
            });

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ID = dataBean.getItemid();
                // Created only for its effect, with the praised item's id and source rather than
                // the praise record's own id.
                new ActionDetails(mActivity, ID, dataBean.getSource());

            }
        });


        return convertView;
    }

    public interface OnDataGetFinishListener {
        void onDataGet();
    }

    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    public class ViewHolder {
        public LinearLayout llMain;
        public SimpleDraweeView ico;
        public TextView title;
        public TextView time;
        public TextView price;
        public RecyclerView rcv;
        public TextView massage;
        public TextView cancle;
        public TextView address;

        public ViewHolder(View view) {
            llMain = (LinearLayout) view.findViewById(R.id.ll_main);
            ico = (SimpleDraweeView) view.findViewById(R.id.praise_lv_ico);
            massage = (TextView) view.findViewById(R.id.praise_massage_tv);
            price = (TextView) view.findViewById(R.id.praise_price_tv);
            rcv = (RecyclerView) view.findViewById(R.id.praise_rcv);
            time = (TextView) view.findViewById(R.id.praise_time_tv);
            title = (TextView) view.findViewById(R.id.praise_title_tv);
            cancle = (TextView) view.findViewById(R.id.praise_cancle_tv);
            address = (TextView) view.findViewById(R.id.praise_address_tv);
        }
    }

    private class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

        private List<String> mList;

        public IconAdapter(List<String> list) {
            mList = list;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mActivity, R.layout.fragment1_lv_item_icon, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            String Url = "http://www.media-host.example/files/" + mList.get(position);
            holder.sdv.setImageURI(Url);

            holder.sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mActivity, PDVFullscreensActivity.class);
                    Bundle bundle = new Bundle();
                    // The bundle carries the names as the server sent them, without the base URL,
                    // and the cast needs the list object to be an ArrayList at runtime.
                    bundle.putStringArrayList("urls", (ArrayList<String>) mList);
                    bundle.putInt("position", position);
                    mIntent.putExtras(bundle);
                    mActivity.startActivity(mIntent);
                    // Replaces the default transition with the app's in and out animations; it
                    // follows startActivity so it applies to that launch.
                    mActivity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

                }
            });

        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView sdv;

            public ViewHolder(View itemView) {
                super(itemView);
                sdv = (SimpleDraweeView) itemView.findViewById(R.id.lv_item_icon_sdv);

            }
        }
    }
}
