/*
 * Paged list adapter for the user's ads, fetched through MyBusiness ten items per request.
 * getNetData(0) restarts from page 1 and replaces the list, while any other type appends the next
 * page. The isLoading and isend flags stop overlapping requests and requests past the last page.
 * Each row shows the ad's keyword, first thumbnail and times, plus buttons to pay or renew,
 * remove, edit and light the ad. An optional OnDataGetFinishListener is called after each
 * successful response.
 */
package com.quavifen.xiangui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.fragment4.PayOnlineActivity;
import com.quavifen.xiangui.fragment4.SendAdertActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import operation.ResultBean.ApiAdsList;
import operation.ResultBean.ApiAdsShines;
import operation.ResultBean.PubStatus;
import operation.myInfo.MyBusiness;

import tool.ToastUtil;

public class AdertAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApiAdsList.DataBean> mList = new ArrayList<>();
    /**
     * Number of the next page to request. It is advanced after every successful response and reset
     * to 1 by a type-0 call made while no request is in flight.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Copied from each response. While true, append calls return without requesting anything,
     * until a type-0 call resets it.
     */
    private boolean isend = false;
    /**
     * True from the moment a request is sent until either callback runs, so at most one request
     * from this adapter is in flight at a time.
     */
    private boolean isLoading = false;
    private OnDataGetFinishListener mListener;
    private MyBusiness myBusiness;


    /**
     * The constructor starts a type-0 load, so the first page is requested before any listener can
     * be set.
     */
    public AdertAdapter(Context c) {
        mContext = c;
        myBusiness = new MyBusiness();
        getNetData(0);
    }

    public void getNetData(int type) {
        // Example: after three pages have loaded, page is 4 and isend is true, so getNetData(1)
        // returns at the isend check. getNetData(0) while idle resets page to 1 and isend to
        // false, then fetches. A type-0 call during a running request keeps both values and
        // returns at the isLoading check.
        page = type == 0 && !isLoading ? 1 : page;
        isend = type == 0 && !isLoading ? false : isend;
        if (isend) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;

        myBusiness.getAdsData(page, pagesize, new MyBusiness.OnConnectFinishListener<ApiAdsList>() {
            @Override
            public void onSuccess(ApiAdsList pojo) {
                int errcode = pojo.getErrcode();
                // isend and page are updated before errcode is checked, so both change even when
                // the response carries a non-zero errcode and no rows are taken.
                isend = pojo.getIsend();
                page++;
                if (errcode == 0) {
                    // Type 0 replaces the list with the first page. Any other type appends the
                    // next page's items after the existing ones.
                    if (type == 0) {
                        mList = pojo.getData();
                    } else {
                        mList.addAll(pojo.getData());
                    }
                    notifyDataSetChanged();
                }

                // The listener runs after any successful response, whatever its errcode. It does
                // not run on onError.
                if (mListener != null) {
                    mListener.onDataGet();
                }
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                // Clearing the flag without advancing page means the next call asks for the same
                // page again.
                isLoading = false;
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is offered. The holder is stored on the
        // view's tag and read back on every bind.
        if (view == null) {
            view = View.inflate(mContext, R.layout.adert_item_layout, null);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.adertItemTitle.setText(mList.get(position).getKeyword());
        // Joins a fixed file path with the first thumbnail name, so each item needs at least one
        // thumbnail entry.
        holder.adertItemSdv.setImageURI("http://www.appserver.example/files/" + mList.get(position).getThumbpic().get(0));
        holder.adertItemExpire.setText("到期时间：" + mList.get(position).getE_time());
        holder.adertItemTime.setText("发布时间：" + mList.get(position).getS_time());
        // A paystatus of 0 shows the unpaid label and hides the light button. Any other value
        // shows the renew label and the light button. Both branches set visibility, so a recycled
        // row does not keep the previous item's state.
        if (mList.get(position).getPaystatus() == 0) {
            holder.adertItemRenewals.setText("未支付");
            holder.adertItemLight.setVisibility(View.GONE);
        } else {
            holder.adertItemRenewals.setText("续费");
            holder.adertItemLight.setVisibility(View.VISIBLE);
        }

        holder.adertItemRenewals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A paid ad first asks shineAds for an order, then opens payment with that order
                // id and type 1. An unpaid ad opens payment directly with its existing order id
                // and type 0. A failed shineAds call or a non-zero errcode opens nothing.
                if (mList.get(position).getPaystatus() != 0) {
                    myBusiness.shineAds(mList.get(position).getOrderid(), new MyBusiness.OnConnectFinishListener<ApiAdsShines>() {
                        @Override
                        public void onSuccess(ApiAdsShines pojo) {
                            if (pojo.getErrcode() == 0) {
                                Intent intent = new Intent(mContext, PayOnlineActivity.class);
                                intent.putExtra("orderid", pojo.getOrderid());
                                intent.putExtra("type", 1);
                                mContext.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, PayOnlineActivity.class);
                    intent.putExtra("orderid", mList.get(position).getOrderid());
                    intent.putExtra("type", 0);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.adertItemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("温馨提示")
                        .content("是否删除该条广告？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The item is captured before the request and removed by object
                                // rather than by index. This still removes the right entry if the
                                // list has changed by the time the response arrives.
                                final ApiAdsList.DataBean item = mList.get(position);
                                myBusiness.removeAds(item.getId(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                                    @Override
                                    public void onSuccess(PubStatus pojo) {
                                        // Unlike a reload, this removes the item locally and keeps
                                        // the pages already loaded. The server's message is shown
                                        // either way.
                                        if (pojo.getErrcode() == 0) {
                                            mList.remove(item);
                                            notifyDataSetChanged();
                                        }
                                        ToastUtil.show(mContext, pojo.getMessage());
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtil.show(mContext, "删除失败");
                                    }
                                });
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .show();
            }
        });

        holder.adertItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen with type 1 and the row's item as a Serializable extra.
                Intent intent = new Intent(mContext, SendAdertActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("data", (Serializable) mList.get(position));
                mContext.startActivity(intent);
            }
        });

        holder.adertItemLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On errcode 0 the list is reloaded from page 1, which replaces it with the first
                // page only, so appended pages must be loaded again by scrolling. The message is
                // shown for any errcode, and failures are ignored.
                myBusiness.lightAd(mList.get(position).getId(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus pojo) {
                        if (pojo.getErrcode() == 0) {
                            getNetData(0);
                        }
                        ToastUtil.show(mContext, pojo.getMessage());
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });

        return view;
    }

    /**
     * Implemented by the screen that owns the list, which is notified after each successful page
     * response.
     */
    public interface OnDataGetFinishListener {
        void onDataGet();
    }

    /**
     * The fields are filled by ButterKnife.bind through AdertAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.adert_item_sdv)
        SimpleDraweeView adertItemSdv;
        @Bind(R.id.adert_item_title)
        TextView adertItemTitle;
        @Bind(R.id.adert_item_time)
        TextView adertItemTime;
        @Bind(R.id.adert_item_expire)
        TextView adertItemExpire;
        @Bind(R.id.adert_item_remove)
        TextView adertItemRemove;
        @Bind(R.id.adert_item_edit)
        TextView adertItemEdit;
        @Bind(R.id.adert_item_light)
        TextView adertItemLight;
        @Bind(R.id.adert_item_renewals)
        TextView adertItemRenewals;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
