/*
 * Lists sold orders and gives each row three actions: chatting with the other party, opening the
 * order's detail URL through WebCoreAction, and, for unpaid orders only, changing the price.
 * getView binds a recycled row through a ButterKnife-bound ViewHolder. The price dialog built in
 * initEditPrice passes a non-empty entry to initEditPriceAction, which sends it through
 * GetActionBean and redraws the list on success. The list given to the constructor is kept by
 * reference and not copied.
 */
package com.quavifen.xiangui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.ApiToinfo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import open.huanxin.ChatAction;
import open.tbs.WebCoreAction;

import operation.GetActionBean;
import operation.ResultBean.ApiTradeSale;
import operation.ResultBean.PubStatus;

import tool.ToastUtil;

/**
 * 卖出商品列表adapter
 */

public class SoldAdapter extends BaseAdapter {

    /**
     * Used as the context for inflation, dialogs and toasts, and for the chat, web and network
     * actions.
     */
    private Activity mActivityt;

    private List<ApiTradeSale.DataBean> mList;

    /**
     * Shared across dialogs: it is set each time initEditPrice runs and read when that dialog's
     * positive button is pressed.
     */
    private EditText editText;
    public SoldAdapter(Activity mActivity, List<ApiTradeSale.DataBean> list) {
        this.mActivityt = mActivity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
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

        ViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(mActivityt, R.layout.sold_lv_item, null);
            holder = new ViewHolder(convertView);
            // The chat label is set only once, at inflation, because it is the same for every row.
            holder.tvChat.setText("联系买家");
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList.size() > 0){
            final ApiTradeSale.DataBean mData = mList.get(position);

            // The item's thumbpic value is appended to a fixed base address to form the image URI
            // that the drawee view loads.
            Uri uri = Uri.parse("http://www.pictures.example/xiangui/" + mData.getThumbpic());
            holder.boughtItemSdv.setImageURI(uri);

            holder.boughtItemPrice.setText("￥" + mData.getPrice());
            holder.boughtItemTitle.setText(mData.getTitle());

            // Maps status codes 0 through 8 to status labels; for example, 3 selects the shipped
            // label, and 0 also enables the price-edit button further down.
            int paystatus = mData.getPaystatus();
            if (paystatus == 0){
                holder.boughtItemState.setText("未支付");
            }else if (paystatus == 1){
                holder.boughtItemState.setText("已支付");
            }else if (paystatus == 2){
                holder.boughtItemState.setText("未发货");
            }else if (paystatus == 3){
                holder.boughtItemState.setText("已发货");
            }else if (paystatus == 4){
                holder.boughtItemState.setText("待收货");
            }else if (paystatus == 5){
                holder.boughtItemState.setText("已完成");
            }else if (paystatus == 6){
                holder.boughtItemState.setText("线下交易");
            }else if (paystatus == 7){
                holder.boughtItemState.setText("退款中");
            }else if (paystatus == 8){
                holder.boughtItemState.setText("退款完成");
            }

            holder.tvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String b_nickname = mData.getB_nickname();
                    // The chat id is the row's user id with a fixed prefix, so user id 42 gives
                    // xg42. The nickname and photo are packed into an ApiToinfo for the chat
                    // action.
                    String chatId = "xg" + mData.getUserid();

                    ApiToinfo toinfo = new ApiToinfo();
                    ApiToinfo.DataBean dataBean = new ApiToinfo.DataBean();
                    dataBean.setNickname(mData.getB_nickname());
                    dataBean.setPhoto(mData.getPhoto());
                    toinfo.setData(dataBean);

                    new ChatAction(mActivityt,b_nickname,chatId,toinfo);
                }
            });

            holder.boughtItemSnapshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detail_url = mData.getDetail_url();
                    new WebCoreAction(mActivityt,detail_url);
                }
            });

            // Only unpaid orders (status 0) show the price button. Other statuses hide it with
            // GONE, so a recycled row does not keep the button from its previous order.
            if (paystatus == 0){
                holder.tvEditordprice.setVisibility(View.VISIBLE);
                holder.tvEditordprice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String order_id = mData.getOrderid();
                        initEditPrice(order_id);
                    }
                });
            }else {
                holder.tvEditordprice.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.bought_item_sdv)
        SimpleDraweeView boughtItemSdv;
        @Bind(R.id.bought_item_title)
        TextView boughtItemTitle;
        @Bind(R.id.bought_item_price)
        TextView boughtItemPrice;
        @Bind(R.id.bought_item_state)
        TextView boughtItemState;
        @Bind(R.id.tv_chat)
        TextView tvChat;
        @Bind(R.id.tv_editordprice)
        TextView tvEditordprice;
        @Bind(R.id.bought_item_snapshot)
        TextView boughtItemSnapshot;
        @Bind(R.id.bought_item_evaluate)
        TextView boughtItemEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the price dialog from the dialog_tag layout with digits-only input and shows it;
     * nothing is sent until the positive button is pressed.
     */
    private void initEditPrice( final String order_id){
        View view = mActivityt.getLayoutInflater().inflate(R.layout.dialog_tag, null);
        editText = (EditText) view.findViewById(R.id.edt_input);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("请输入调整后的价格");
        new MaterialDialog.Builder(mActivityt)
                .title("调整价格")
                .customView(view, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The trimmed text is checked only for emptiness; a blank entry shows a
                        // toast instead of sending a request.
                        String price = editText.getEditableText().toString().trim();
                        if (!"".equals(price)){
                            initEditPriceAction(order_id,price);
                        }else {
                            ToastUtil.show(mActivityt,"不允许为空");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Sends the new price for the order through GetActionBean. On success the result is cast to
     * PubStatus, its message is shown as a toast and the list is redrawn; on error the exception
     * text is shown as a toast.
     */
    private void initEditPriceAction(String order_id,String price) {
        //编辑价格
        GetActionBean.OkGoFinishListener finishListener = new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String tag, Object t) {
                PubStatus pubStatus = (PubStatus) t;
                int errcode = pubStatus.getErrcode();
                ToastUtil.show(mActivityt, pubStatus.getMessage());
                // Redraws the rows from the same list object without reloading it, so rows change
                // only if that list's contents were updated elsewhere.
                notifyDataSetChanged();

            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(mActivityt, e.toString());
            }
        };
        new GetActionBean(mActivityt).ApiTradeEditordprice(finishListener,order_id,price);
    }
}
