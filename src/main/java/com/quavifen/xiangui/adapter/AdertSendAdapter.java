/*
 * Lists the user's own published items page by page in a ListView and lets each row be opened,
 * edited, promoted, shared or deleted. getData drives loading through MyBusiness.getSending. Type
 * 0 restarts from the first page and replaces the list, and any other type appends the next page.
 * The page, isend and isLoading fields carry the paging state between calls. Only a successful
 * delete changes the list locally, and OnDataGetFinishListener tells the owner when a page
 * response has arrived.
 */
package com.quavifen.xiangui.adapter;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import config.StaticPubParameter;

import java.util.ArrayList;
import java.util.List;

import operation.ActionAlter;
import operation.ActionDetails;
import operation.ResultBean.ApiPublicList;
import operation.ResultBean.PubStatus;
import operation.myInfo.MyBusiness;

import tool.ToastUtil;

public class AdertSendAdapter extends BaseAdapter {

    /**
     * Starts empty so that getCount and getView have a list before the first response arrives. A
     * refresh later swaps in the response's own list object.
     */
    private List<ApiPublicList.DataBean> mList = new ArrayList<ApiPublicList.DataBean>();
    private Activity mActivity;
    /**
     * Told about every successful response whatever its errcode. It is not called from onError.
     */
    private OnDataGetFinishListener mListener;
    /**
     * This is the next page to request. It starts at 1 and is incremented after every onSuccess
     * whose errcode is 0.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Set from the server's isend flag. Once it is true, only a type 0 call can load again.
     */
    private boolean isend = false;
    /**
     * True while a getSending request is outstanding. getData returns at once while it is set, so
     * two pages are never requested together.
     */
    private boolean isLoading = false;
    private MyBusiness myBusiness;

    public AdertSendAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        this.myBusiness = new MyBusiness();
        // The first load starts here, before setListener can be called, so the listener hears
        // about it only if the response is delivered after the owner has registered.
        getData(0);
    }


    /**
     * Type 0 reloads from page 1, and any other value requests the page after the last one loaded
     * and appends it. For example, after the first response page is 2, so a later getData(1) asks
     * for page 2 with 10 rows and adds them to the end.
     */
    public void getData(final int type) {

        // Checked before the reset below, so a refresh requested during a load-more is dropped
        // rather than queued.
        if (isLoading)
            return;

        // A refresh also clears isend, so reloading works even after the last page was reached.
        page = (type == 0 ? 1 : page);
        isend = (type == 0 ? false : isend);

        if (isend)
            return;

        isLoading = true;

        myBusiness.getSending(page, pagesize,
                new MyBusiness.OnConnectFinishListener<ApiPublicList>() {

                    @Override
                    public void onSuccess(ApiPublicList mData) {
                        int errcode = mData.getErrcode();
                        // isend and page are updated only when errcode is 0.
                        if (errcode == 0) {
                            isend = mData.getIsend();
                            page++;
                            // A refresh replaces mList with the response's list object, so later
                            // appends and deletes act on that list. A load-more appends to the
                            // current list.
                            if (type == 0)
                                mList = mData.getData();
                            else
                                mList.addAll(mData.getData());

                            notifyDataSetChanged();
                        }
                        // Runs even when errcode is non-zero, and before isLoading is cleared.
                        if (mListener != null)
                            mListener.onDataGet();
                        isLoading = false;
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only the loading flag is reset. page, isend and the rows stay as they
                        // were, and the listener is not called, so the next call asks for the same
                        // page again.
                        isLoading = false;
                    }
                });

    }

    @Override
    public int getCount() {
        // mList can be null after a refresh if the response's list was null, and the row count is
        // then 0.
        if (mList == null)
            return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        // No item objects or ids are exposed. Row data is reached only through mList inside
        // getView and its click handlers.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row stores its holder as the view's tag, and a recycled row reuses the holder
        // that was set when it was created.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.send_item_layout, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Every listener below is reassigned on each call and captures this dataBean, so a
        // recycled row always acts on the item it currently shows.
        final ApiPublicList.DataBean dataBean = mList.get(position);

        holder.sendItemSdv.setImageURI("http://www.app-server.example/uploads/" + dataBean.getThumbpic());
        holder.sendItemTitle.setText(dataBean.getTitle());
        holder.sendItemPrice.setText("￥" + dataBean.getPrice());
        holder.sendItemUpnote.setText("点赞" + dataBean.getCollection());
        holder.sendItemText.setText("留言" + dataBean.getComnum());
        holder.sendingItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion runs only from the positive button of this confirmation dialog. The
                // negative callback is empty.
                new MaterialDialog.Builder(mActivity)
                        .title("温馨提示")
                        .content("是否删除该条发布？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog confirmDialog, @NonNull DialogAction action) {
                                myBusiness.deletSending(dataBean.getId(), dataBean.getSource(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                                    @Override
                                    public void onSuccess(PubStatus mStatus) {
                                        if (mStatus.getErrcode() == 0) {
                                            // Only an errcode of 0 removes this item from mList
                                            // and redraws the list. The server message is toasted
                                            // whatever the errcode.
                                            mList.remove(dataBean);
                                            notifyDataSetChanged();
                                        }
                                        ToastUtil.show(mActivity, mStatus.getMessage());
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });

                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog cancelDialog, @NonNull DialogAction action) {

                            }
                        })
                        .show();

            }
        });
        holder.sendingItemLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item's id and source to goodsShine and only shows the server's
                // message. The row is not redrawn.
                myBusiness.goodsShine(dataBean.getId(),
                        dataBean.getSource(), new MyBusiness.OnConnectFinishListener<PubStatus>() {
                            @Override
                            public void onSuccess(PubStatus bean) {
                                int errcode = bean.getErrcode();
                                ToastUtil.show(mActivity, bean.getMessage());
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
            }
        });
        //第三方分享
        holder.sendingItemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share title is StaticPubParameter.Share_Info followed by the item title. The
                // shared link is the item's detail value, with the scaled thumbnail taken from the
                // uploads path.
                String goodsTitle = StaticPubParameter.Share_Info + dataBean.getTitle();
                String picUrl = "http://www.app-server.example/uploads/"+dataBean.getThumbpic();
                UMImage image = new UMImage(mActivity, picUrl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                UMWeb  web = new UMWeb(dataBean.getDetail());
                web.setTitle(goodsTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("点击查看详情");//描述


                ShareAction shareAction = new ShareAction(mActivity)
                        .withText(goodsTitle)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener);

                // Opens the share panel with the five platforms listed above. The outcome is
                // reported to umShareListener.
                shareAction.open();
            }
        });
        //编辑
        holder.sendingItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int source = dataBean.getSource();
                int id = dataBean.getId();
                // ActionAlter receives the item's id and source, and the instance is not kept
                // here. The row tap below hands the same pair to ActionDetails.
                new ActionAlter(mActivity,id,source);
            }
        });


        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = dataBean.getId();
                int send_source = dataBean.getSource();

                new ActionDetails(mActivity, id, send_source);

            }
        });

        return convertView;
    }

    public void setListener(OnDataGetFinishListener listener) {
        mListener = listener;
    }

    public interface OnDataGetFinishListener {

        void onDataGet();

    }

    /**
     * The fields are package-visible so the generated ViewBinder can assign them. ButterKnife.bind
     * in the constructor fills all ten from the row view.
     */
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

    //分享相关
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        // Each outcome toasts the platform name with a fixed status text. Errors also log the
        // throwable's message when one is passed.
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
