/*
 * Feeds a ListView with sale orders, one recycled row per order, showing picture, title, price and
 * a payment-status label. Each row opens a chat with the buyer and a web page for the order's
 * details. While the order is unpaid, the row also lets the seller change the price. A price
 * change runs through a dialog, an input check, a server call, an in-place update of matching list
 * entries and a redraw. The dialog's EditText is kept in a field between opening the dialog and
 * reading it.
 */
package adapter;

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
import com.quavifen.xiangui.operation.GetActionBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.ApiToinfo;

import dao.ApiDao.ApiTradeSale;
import dao.ApiDao.PubStatus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import open.huanxin.ChatAction;
import open.tbs.WebCoreAction;

import tool.ToastUtil;

public class SoldAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, assigned without copying, so price edits here change it
     * directly and the row count follows its size.
     */
    private List<ApiTradeSale.DataBean> mList;
    private Activity mActivityt;
    /**
     * Replaced each time the price dialog opens; the confirm button reads whichever input the most
     * recent dialog created.
     */
    private EditText editText;

    public SoldAdapter(Activity activityt, List<ApiTradeSale.DataBean> list) {
        mActivityt = activityt;
        mList = list;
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
        ViewHolder holder; // 复用时从tag中获取viewholder，不再重新查找控件
        if (convertView == null) {
            // 为了优化ListView，进行缓存思想：复用历史缓存对象convertView
            convertView = View.inflate(mActivityt, R.layout.sold_lv_item, null);
            holder = new ViewHolder(convertView);
            // The chat label is the same for every row, so it is set once when the row is inflated
            // rather than on each bind.
            holder.tvChat.setText("联系买家");
            convertView.setTag(holder); // 标记在convertView上
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList.size() > 0) {
            final ApiTradeSale.DataBean mData = mList.get(position);
            // The order's thumbnail path is appended to a fixed base address to form the image
            // URI.
            Uri uri = Uri.parse("http://www.shop.example/xiangui/" + mData.getThumbpic());
            holder.boughtItemSdv.setImageURI(uri);
            holder.boughtItemPrice.setText("￥" + mData.getPrice());
            holder.boughtItemTitle.setText(mData.getTitle());

            // Codes 0 to 8 each choose one status label. Code 0 alone also enables the price-edit
            // button further down.
            int paystatus = mData.getPaystatus();
            if (paystatus == 0) {
                holder.boughtItemState.setText("未支付");
            } else if (paystatus == 1) {
                holder.boughtItemState.setText("已支付");
            } else if (paystatus == 2) {
                holder.boughtItemState.setText("未发货");
            } else if (paystatus == 3) {
                holder.boughtItemState.setText("已发货");
            } else if (paystatus == 4) {
                holder.boughtItemState.setText("待收货");
            } else if (paystatus == 5) {
                holder.boughtItemState.setText("已完成");
            } else if (paystatus == 6) {
                holder.boughtItemState.setText("线下交易");
            } else if (paystatus == 7) {
                holder.boughtItemState.setText("退款中");
            } else if (paystatus == 8) {
                holder.boughtItemState.setText("退款完成");
            }

            // Listeners are set again on every bind so that a recycled row acts on the order it
            // now shows, through the captured mData.
            holder.tvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转聊天页面
                    String title = mData.getB_nickname();// 头部显示的名字
                    // The chat target id is the order's user id with "xg" in front. The buyer's
                    // nickname and photo travel in an ApiToinfo so the chat screen can show them.
                    String userid = "xg" + mData.getUserid();
                    //设置链接参数，头像、昵称
                    ApiToinfo bean = new ApiToinfo();
                    ApiToinfo.DataBean data = new ApiToinfo.DataBean();
                    data.setNickname(mData.getB_nickname());
                    data.setPhoto(mData.getPhoto());
                    bean.setData(data);
                    new ChatAction(mActivityt, title, userid,bean);
                }
            });
            holder.boughtItemSnapshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到webview
                    String Url = mData.getDetail_url();
                    new WebCoreAction(mActivityt, Url);
                }
            });
            // 未支付时才能修改价格
            if (paystatus == 0) {
                holder.tvEditordprice.setVisibility(View.VISIBLE);
                holder.tvEditordprice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹出调整价格对话框
                        initEditPrice(mData.getOrderid());
                    }
                });
            }else{
                // Hidden explicitly because a recycled row may still show the button from an
                // unpaid order it displayed earlier.
                holder.tvEditordprice.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Inflates a fresh input view on each call. TYPE_CLASS_NUMBER without a decimal flag allows
     * digits only, so a price such as 12.5 cannot be typed.
     */
    private void initEditPrice(final String order_id) {
        View dialog = mActivityt.getLayoutInflater().inflate(R.layout.dialog_tag, null);
        editText = (EditText) dialog.findViewById(R.id.edt_input);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("请输入调整后的价格");
        new MaterialDialog.Builder(mActivityt)
                .title("调整价格")
                .customView(dialog, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Input is trimmed before checking. Empty or all-space input only shows a
                        // toast and sends nothing; any other text goes to the server unchanged.
                        String mStr = editText.getEditableText().toString().trim();
                        if (!"".equals(mStr)) {
                            initEditPriceAction(order_id, mStr);
                        } else {
                            ToastUtil.show(mActivityt, "不允许为空");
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

    // 调整价格接口
    private void initEditPriceAction(final String order_id, final String mPrice) {
        // Sends the order id and new price. On success the order's row takes the new price; on
        // any reply the server message is toasted and the list is redrawn.
        new GetActionBean(mActivityt).ApiTradeEditordprice(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                // An errcode of 0 means success. Every row whose order id equals order_id takes
                // the new price string, so if an order appears twice, both rows change.
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
                    for (ApiTradeSale.DataBean d : mList) {
                        if (d.getOrderid().equals(order_id)) d.setPrice(mPrice);
                    }
                }
                ToastUtil.show(mActivityt, mBean.getMessage());
                notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the exception text is shown; prices stay as they were and the
                // list is not redrawn.
                ToastUtil.show(mActivityt, e.toString());
            }
        }, order_id, mPrice);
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

        /**
         * Binding in the constructor means every field is set before getView touches the holder.
         * An id missing from sold_lv_item makes this call fail.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
