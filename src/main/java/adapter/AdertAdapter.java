/*
 * Shows a paged list of entries loaded from MyBusiness.getAdsData and gives each row controls to
 * pay or renew, light, edit and delete. getNetData(0) reloads from the first page and replaces the
 * list, while getNetData(1) or any other non-zero value appends the next page. A shared page
 * counter and end flag tie the calls together, and a loading flag keeps requests from overlapping.
 * After a successful page load an optional listener is told that data arrived. Row actions call
 * MyBusiness or start PayOnlineActivity or SendAdertActivity; a successful light triggers a full
 * reload.
 */
package adapter;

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
import com.quavifen.xiangui.operation.myInfo.MyBusiness;
import com.facebook.drawee.view.SimpleDraweeView;

import dao.ApiDao.ApiAdsList;
import dao.ApiDao.ApiAdsShines;
import dao.ApiDao.PubStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tool.ToastUtil;

public class AdertAdapter extends BaseAdapter {

    private Context mContext;

    private List<ApiAdsList.DataBean> mList = new ArrayList<>();

    private MyBusiness myBusiness;

    /**
     * The next page to ask for. It starts at 1 and grows by one after each successful response.
     */
    private int page = 1;

    private int pagesize = 10;

    /**
     * Set from the server's isend on each response; once true, appending loads are refused until a
     * reload clears it.
     */
    private boolean isend = false;

    /**
     * Set while a request is in flight so that a second call to getNetData returns at once instead
     * of sending a duplicate request.
     */
    private boolean isLoading = false;

    /**
     * Optional; may stay null, in which case page loads notify no one.
     */
    private OnDataGetFinishListener mListener;

    public AdertAdapter(Context context){
        mContext = context;
        myBusiness = new MyBusiness();
        getNetData(0);
    }

    /**
     * Example: the constructor loads page 1 and page becomes 2; getNetData(1) then loads page 2
     * and page becomes 3; if that response reports isend true, any further getNetData(1) does
     * nothing, while getNetData(0) starts again at page 1.
     */
    public void getNetData(final int type){
        if (isLoading)return;
        // Only a reload (type 0) resets the page and the end flag; an append keeps both.
        page = type == 0 ? 1 : page;
        isend = type == 0 ? false : isend;
        if (isend)return;
        isLoading = true;
        myBusiness.getAdsData(page, pagesize, new MyBusiness.OnConnectFinishListener<ApiAdsList>() {
            @Override
            public void onSuccess(ApiAdsList statu) {
                int errorCode = statu.getErrcode();
                // The end flag and page counter are updated even when errcode is not 0, so a
                // failed page is skipped on the next append.
                isend = statu.getIsend();
                page++;
                if (errorCode == 0){
                    // A reload replaces the list outright, while an append adds the new page to
                    // the end of the current list.
                    if (type == 0){
                        mList = statu.getData();
                    }else{
                        mList.addAll(statu.getData());
                    }
                    notifyDataSetChanged();
                }
                // The listener hears of every response that arrives, even one with a non-zero
                // errcode, but not of onError.
                if (mListener != null)mListener.onDataGet();
                isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                // Only the loading flag is cleared on error, so the same page can be requested
                // again.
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
        // A row view is inflated and given a holder only when there is no recycled view; after
        // that the holder always comes from the tag.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.adert_item_layout,null);
           ViewHolder hodler = new ViewHolder(convertView);
            convertView.setTag(hodler);
        }
        ViewHolder hodler = (ViewHolder) convertView.getTag();
        hodler.adertItemTitle.setText(mList.get(position).getKeyword());
        hodler.adertItemSdv.setImageURI("http://www.shop-server.example/xiangui/" + mList.get(position).getThumbpic().get(0));
        hodler.adertItemExpire.setText("到期时间：" + mList.get(position).getE_time());
        hodler.adertItemTime.setText("发布时间：" + mList.get(position).getS_time());

        // A paystatus of 0 means unpaid: the button reads "未支付" and the light control is hidden;
        // any other value shows "续费" and the light control.
        if (mList.get(position).getPaystatus() == 0){
            hodler.adertItemRenewals.setText("未支付");
            hodler.adertItemLight.setVisibility(View.GONE);
        }else{
            hodler.adertItemRenewals.setText("续费");
            hodler.adertItemLight.setVisibility(View.VISIBLE);
        }
        // The button checks paystatus again when tapped, so its action always follows the entry's
        // current state.
        hodler.adertItemRenewals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果未支付跳转到支付界面
                if (mList.get(position).getPaystatus() == 0){
                    // Unpaid entries go straight to payment with their existing order id and type
                    // 0.
                    Intent intent = new Intent(mContext, PayOnlineActivity.class);
                    intent.putExtra("orderid",mList.get(position).getOrderid());
                    intent.putExtra("type",0);
                    mContext.startActivity(intent);
                }else{
                    // Paid entries first ask the server for a new order through shineAds and open
                    // payment only if errcode is 0, passing the returned order id and type 1.
                    myBusiness.shineAds(mList.get(position).getOrderid(), new MyBusiness.OnConnectFinishListener<ApiAdsShines>() {
                        @Override
                        public void onSuccess(ApiAdsShines statu) {
                            int errorCode = statu.getErrcode();
                            if (errorCode == 0){
                                Intent intent = new Intent(mContext,PayOnlineActivity.class);
                                intent.putExtra("orderid",statu.getOrderid());
                                intent.putExtra("type",1);
                                mContext.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            }
        });
        // Deletion asks for confirmation first; the negative button's callback does nothing.
        hodler.adertItemRemove.setOnClickListener(new View.OnClickListener() {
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
                                // The entry is removed from the list only when the server returns
                                // errcode 0; the server's message is shown as a toast in every
                                // successful response.
                                myBusiness.removeAds(mList.get(position).getId(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                                    @Override
                                    public void onSuccess(PubStatus statu) {
                                        int errorCode = statu.getErrcode();
                                        if (errorCode == 0){
                                            mList.remove(position);
                                            notifyDataSetChanged();
                                        }
                                        ToastUtil.show(mContext,statu.getMessage());
                                    }

                                    @Override
                                    public void onError(Exception e) {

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
        // Opens SendAdertActivity with type 1 and the whole entry as a Serializable extra.
        hodler.adertItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑，跳转把当前广告对象传递过去
                Intent intent = new Intent(mContext,SendAdertActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("data",(Serializable) mList.get(position));
                mContext.startActivity(intent);
            }
        });
        // A successful light reloads the whole list from page 1 so the rows show the server's
        // updated data.
        hodler.adertItemLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myBusiness.lightAd(mList.get(position).getId(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        int errorcode = statu.getErrcode();
                        if (errorcode == 0){
                            getNetData(0);
                        }
                        ToastUtil.show(mContext,statu.getMessage());
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
        return convertView;
    }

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

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    /**
     * Called after each page response that reaches onSuccess, after the list has been updated.
     */
    public interface OnDataGetFinishListener{
        void onDataGet();
    }
}
