/*
 * Shows posts fetched page by page through MyBusiness.getSending, and gives each row delete,
 * polish, share, edit and open actions. getData loads pages into mList. The fields page, isend and
 * isLoading are shared between calls, so a refresh restarts at page 1 and a load-more continues
 * from the last page. An optional OnDataGetFinishListener hears of every finished request. getView
 * binds one post per row through the ButterKnife ViewHolder and wires click handlers that call
 * back into MyBusiness or open other screens. Sharing reports its outcome through umShareListener.
 */
package adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.operation.ActionAlter;
import com.quavifen.xiangui.operation.ActionDetails;
import com.quavifen.xiangui.operation.myInfo.MyBusiness;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import config.StaticPubParameter;

import dao.ApiDao.ApiPublicList;
import dao.ApiDao.PubStatus;

import java.util.ArrayList;
import java.util.List;

import tool.ToastUtil;

public class AdertSendAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ApiPublicList.DataBean> mList = new ArrayList<>();
    /**
     * Next page number to request. A refresh resets it to 1, and it advances after every response
     * that reaches onSuccess.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Copied from the server's isend flag. While it is true, load-more calls send nothing until a
     * refresh clears it.
     */
    private boolean isend = false;
    private MyBusiness myBusiness;
    /**
     * True from the moment a request is sent until its callback runs. It blocks overlapping
     * requests, refreshes included.
     */
    private boolean isLoading = false;
    private OnDataGetFinishListener mListener;

    /**
     * Starts the first-page request at once. A listener set later through setListener is told
     * about that request only if the response arrives after that call.
     */
    public AdertSendAdapter(Activity activity) {
        mActivity = activity;
        myBusiness = new MyBusiness();
        getData(0);
    }

    /**
     * type 0 means refresh and any other value means load more. Trace while idle: a refresh sets
     * page to 1, requests page 1 of 10 items, replaces mList and leaves page at 2. A following
     * load-more requests page 2, appends it and leaves page at 3. A refresh made while a request
     * is in flight keeps page as it is and sends nothing, though it still clears isend.
     */
    public void getData(final int type) {
        page = type == 0 && !isLoading ? 1 : page;
        isend = type == 0 ? false : isend;
        if (!isend && !isLoading) {
            isLoading = true;
            myBusiness.getSending(page, pagesize, new MyBusiness.OnConnectFinishListener<ApiPublicList>() {
                @Override
                public void onSuccess(ApiPublicList statu) {
                    int errorCode = statu.getErrcode();
                    // isend and page are updated before the error code is checked, so they move
                    // even when the returned data is not used.
                    isend = statu.getIsend();
                    page++;
                    if (errorCode == 0) {
                        // A refresh swaps in the server's list object, while a load-more appends
                        // to the existing one.
                        if (type == 0) {
                            mList = statu.getData();
                        } else {
                            mList.addAll(statu.getData());
                        }
                        notifyDataSetChanged();
                    }

                    // The listener runs on success and on error alike, so a caller is told each
                    // time a request ends.
                    if (mListener != null) {
                        mListener.onDataGet();
                    }

                    isLoading = false;
                }

                @Override
                public void onError(Exception e) {
                    // page and isend are left unchanged here, so the next call asks for the same
                    // page again.
                    isLoading=false;
                    if (mListener != null) {
                        mListener.onDataGet();
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        // mList can be null after a refresh that assigned the server's data directly, and the
        // adapter then reports 0 rows.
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
        // A new row is inflated and its holder stored as the tag only when there is no recycled
        // view. Either way, the holder is then read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.send_item_layout, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // dataBean is final, so each click handler below keeps the post this row shows now. The
        // handlers are set again on every bind because a recycled row would otherwise act on the
        // post it showed before.
        final ApiPublicList.DataBean dataBean = mList.get(position);
        // The server's thumbnail path is joined to a fixed base URL. The share action builds its
        // image from the same URL.
        holder.sendItemSdv.setImageURI("http://www.shop.example/app/" + dataBean.getThumbpic());
        holder.sendItemTitle.setText(dataBean.getTitle());
        holder.sendItemPrice.setText("￥" + dataBean.getPrice());
        holder.sendItemUpnote.setText("点赞" + dataBean.getCollection());
        holder.sendItemText.setText("留言" + dataBean.getComnum());
        // Delete asks for confirmation first, and only the positive button sends the request.
        holder.sendingItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mActivity)
                        .title("温馨提示")
                        .content("是否删除该条发布？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The item is the one bound to this row. The server needs both id
                                // and source to identify a post, and every action in this row
                                // passes both.
                                myBusiness.deletSending(dataBean.getId(), dataBean.getSource(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                                    @Override
                                    public void onSuccess(PubStatus statu) {
                                        // On error code 0, the same post object is removed from
                                        // mList and the list is redrawn. The server's message is
                                        // shown whatever the code.
                                        int errorCode = statu.getErrcode();
                                        if (errorCode == 0) {
                                            mList.remove(dataBean);
                                            notifyDataSetChanged();
                                        }
                                        ToastUtil.show(mActivity,statu.getMessage());
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        ToastUtil.show(mActivity,"网络错误，请稍后重试");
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
        //擦亮商品
        holder.sendingItemLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the polish request for this row's post and only shows the server's
                // message. The list is not reloaded.
                myBusiness.goodsShine(dataBean.getId(), dataBean.getSource(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                    @Override
                    public void onSuccess(PubStatus statu) {
                        int errorCode = statu.getErrcode();
                        ToastUtil.show(mActivity,statu.getMessage());
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.show(mActivity,"网络错误，请稍后重试");
                    }
                });
            }
        });
        //分享功能
        holder.sendingItemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link is the post's detail URL. Its title is the fixed share prefix
                // plus the post title, and its image is the post thumbnail scaled down. The panel
                // offers five platforms and reports through umShareListener.
                String ShareText = StaticPubParameter.Share_Info + dataBean.getTitle();
                UMImage shareImage = new UMImage(AdertSendAdapter.this.mActivity, "http://www.shop.example/app/" + dataBean.getThumbpic());  //网络图片
                shareImage.compressStyle = UMImage.CompressStyle.SCALE;
                UMWeb web = new UMWeb(dataBean.getDetail());
                web.setTitle(ShareText);
                web.setThumb(shareImage);
                web.setDescription("点击查看详情");
                new ShareAction(AdertSendAdapter.this.mActivity)
                        .withText(ShareText)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open();
            }
        });
        // Constructing ActionAlter, or ActionDetails for a tap on the whole row, with the post's
        // id and source is the entire action. The object is not kept.
        holder.sendingItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iSource = dataBean.getSource();
                int iID = dataBean.getId();
                new ActionAlter(AdertSendAdapter.this.mActivity, iID, iSource);
            }
        });
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionDetails(AdertSendAdapter.this.mActivity, dataBean.getId(), dataBean.getSource());
            }
        });
        return convertView;
    }

    /**
     * Keeps a single listener. A later call replaces it, and null turns notifications off.
     */
    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    public interface OnDataGetFinishListener {
        void onDataGet();
    }

    static class ViewHolder {
        @Bind(R.id.ll_main)
        LinearLayout llMain;
        @Bind(R.id.send_item_sdv)
        SimpleDraweeView sendItemSdv;
        @Bind(R.id.send_item_title)
        TextView sendItemTitle;
        @Bind(R.id.send_item_price)
        TextView sendItemPrice;
        @Bind(R.id.send_item_upnote)
        TextView sendItemUpnote;
        @Bind(R.id.send_item_text)
        TextView sendItemText;
        @Bind(R.id.sending_item_light)
        TextView sendingItemLight;
        @Bind(R.id.sending_item_edit)
        TextView sendingItemEdit;
        @Bind(R.id.sending_item_share)
        TextView sendingItemShare;
        @Bind(R.id.sending_item_delete)
        TextView sendingItemDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created with the adapter and shared by every row's share action. Each outcome is shown as a
     * toast with the platform's name, and a failure's message is also logged when present.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
