/*
 * Shows one demand record whose id comes from the "ID" intent extra. A request fetches the record,
 * and on success its detail URL loads into an X5 WebView with JavaScript and an "APP" bridge. The
 * load callback fills mData, typeid, detail and isPraise, which the click handlers then read.
 * Until the load succeeds they keep their defaults: an empty bean, 3, "" and false. Clicks close
 * the page or share through Umeng. Commenting, liking and opening a goods chat first check the
 * global login data. A successful comment or like reloads the page so it shows the change.
 */
package com.quavifen.xiangui.fragment1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.chat.ChatGoodsActivity;
import com.quavifen.xiangui.operation.GetActionBean;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import config.StaticPubParameter;

import dao.ApiDao.ApiDemandShowcall;
import dao.ApiDao.PubStatus;
import dao.MessageEvent;

import okhttp3.Call;
import okhttp3.Response;

import open.tbs.WebCoreClient;
import open.tbs.WebCoreJsInterface;

import org.greenrobot.eventbus.EventBus;

import tool.ToastUtil;

/**
 * 需求详情
 */
public class NeedDetailActivity extends Activity {
    private View view;

    private EditText editText;
    /**
     * This id defaults to 0 when the extra is missing and is sent with the load, like and comment
     * requests.
     */
    private int ID;
    private GoodsListAdapter goodsAdapter;
    /**
     * This is set only when the loaded record reports zan == 1.
     */
    private Boolean isPraise = false;//是否点赞过
    /**
     * The default 3 is used by like and comment requests sent before the load replaces it with the
     * record's typeid.
     */
    private int typeid = 3;
    /**
     * This URL is both loaded and shared, so a share tapped before the load finishes uses an empty
     * link.
     */
    private String detail = "";//详情网址
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.goods_detail_comment)
    TextView goodsDetailComment;
    @Bind(R.id.goods_detail_upvote)
    TextView goodsDetailUpvote;
    @Bind(R.id.goods_detail_we_want)
    TextView goodsDetailWeWant;

    /**
     * Starting with an empty bean means handlers that run before the load call getters on an
     * object instead of on null.
     */
    private ApiDemandShowcall.DataBean mData = new ApiDemandShowcall.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding finds views inside
        // it.
        setContentView(R.layout.activity_need_detail);
        ButterKnife.bind(this);
        // ID has to be read before init, since the load request sends it.
        ID = getIntent().getIntExtra("ID", 0);
        initTopView();
        init();
    }

    private void init() {
        initBindData();
    }

    private void initTopView() {
        // The header buttons get this asset font so their text is drawn with its glyphs.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("需求详情");
        pubLeft.setTypeface(iconfont);
        pubRight.setTypeface(iconfont);
        // TextView.setTextSize(float) uses sp units, so this gives 18sp and 22sp.
        pubLeft.setTextSize(18);
        pubRight.setTextSize(22);
    }

    private void initBindData() {
        // The callback receives the raw response string and a parsed bean, which is cast to
        // ApiDemandShowcall here.
        new GetActionBean(this).ApiDemandShowcall(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiDemandShowcall mBean = (ApiDemandShowcall) bean;
                // Only errcode 0 is treated as success; any other value shows the server message
                // in a dialog.
                if (mBean.getErrcode() == 0) {
                    mData = mBean.getData();
                    if (mData.getZan() == 1) {
                        //点过赞了
                        isPraise = true;
                        goodsDetailUpvote.setText("已赞");
                    }
                    typeid = mData.getTypeid();//保存分类
                    detail = mData.getDetail();//保存详情网址
                    String uid = mData.getUid();//取得 uid
                    // The record's uid carries an "xg" prefix, so a logged-in id of 57 matches
                    // "xg57" and hides the we-want button.
                    if (uid.equals("xg" + MainFragmentActivity.data.getData().getId())) {
                        goodsDetailWeWant.setVisibility(View.GONE);
                    }
                    // This has to run after detail is assigned, or the webview would load the
                    // empty default.
                    initWebview();
                } else {
                    new MaterialDialog.Builder(NeedDetailActivity.this)
                            .title("温馨提示")
                            .content(mBean.getMessage())
                            .positiveText("返回")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The event with type 3001 is posted before finish so
                                    // subscribers can react to this page being closed.
                                    MessageEvent me = new MessageEvent();
                                    me.setMsg("返回刷新");
                                    me.setType(3001);
                                    EventBus.getDefault().post(me);
                                    finish();
                                }
                            }).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Load failures only show the exception text, and the page stays open with empty
                // data.
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, ID);
    }

    private void initWebview() {
        webview.loadUrl(detail);
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the page scripts that use the "APP" bridge below.
        webSettings.setJavaScriptEnabled(true);
        // Turning off the cache lets the reload after a like or comment fetch a fresh page.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);    //设置缓存模式
        webview.addJavascriptInterface(new WebCoreJsInterface(this), "APP");
        webview.setWebViewClient(new WebCoreClient(this, webview));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng share flows return through activity results, so forwarding them lets
        // umShareListener get its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every bound button comes here, and the switch picks the action by view id.
     */
    @OnClick({R.id.pub_left, R.id.goods_detail_comment, R.id.goods_detail_upvote, R.id.goods_detail_we_want, R.id.pub_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.pub_right:
                //分享
                Logger.d("mData.getThumbpic():" + mData.getThumbpic());
                // The share thumbnail is the record's image URL, scaled down by the SCALE compress
                // style.
                UMImage image = new UMImage(this, mData.getThumbpic());//网络图片
                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

                // The share title is the fixed Share_Info prefix plus the record title; the link
                // is the detail URL.
                String ShareText = StaticPubParameter.Share_Info + mData.getTitle();//分享信息
                UMWeb web = new UMWeb(detail);
                web.setTitle(ShareText);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("点击查看详情");//描述

                // The share panel offers five platforms, and umShareListener reports the outcome.
                new ShareAction(this)
                        .withText(ShareText)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.goods_detail_comment:
                // When the global login data has errcode -1000, the user goes to LoginActivity,
                // and both this screen and the main activity close; return skips the comment.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                    return;
                }
                initMsg();
                break;
            case R.id.goods_detail_upvote:
                // This is the same errcode -1000 redirect, here guarding the like request.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                    return;
                }
                initActionPraise();
                break;
            case R.id.goods_detail_we_want:
                // This is the same errcode -1000 redirect, here guarding the chat screen.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                    return;
                }
                initIWantTo();
                break;
        }
    }

    /**
     * This copies the loaded record's owner, price, image, title, id and type into extras for
     * ChatGoodsActivity; the owner's nickname is sent under two keys.
     */
    private void initIWantTo() {
        String title = mData.getNickname();//用户昵称
        String userid = mData.getUid();//用户(商家)id
        String getPrice = mData.getPrice();// 产品的实际售卖价格
        String getThumbpic = mData.getThumbpic();// 产品主图
        String getTitle = mData.getTitle();//产品标题
        int getId = mData.getId();//货物id
        int getTypeid = mData.getTypeid();//货物分类
        Intent goIntent = new Intent(getApplicationContext(), ChatGoodsActivity.class);
        goIntent.putExtra("ChatActivity_Title", title);
        goIntent.putExtra("price", getPrice);
        goIntent.putExtra("img", getThumbpic);
        goIntent.putExtra("id", getId);
        goIntent.putExtra("typeid", getTypeid);
        goIntent.putExtra("title", getTitle);
        goIntent.putExtra("to_head", mData.getPhoto());//对方头像
        goIntent.putExtra("to_nickname", mData.getNickname());//对方昵称
        goIntent.putExtra("userId", userid);//用户(商家)id
        // EMMessage.ChatType is an enum, so it goes into the intent as a Serializable extra.
        goIntent.putExtra("chatType", EMMessage.ChatType.Chat);//用户/群组
        startActivity(goIntent);
    }

    /**
     * This sets the upvote label from isPraise: "已赞" when it is true, otherwise "点赞".
     */
    private void initPraise() {
        if (isPraise) {
            goodsDetailUpvote.setText("已赞");
        } else {
            goodsDetailUpvote.setText("点赞");
        }
    }

    //点赞
    private void initActionPraise() {
        // This sends the record ID and current typeid; the server's message is shown whether or
        // not the like succeeded.
        new GetActionBean(this).ApiFavAdd(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
                    // On success the label changes and the page reloads so its like count can
                    // update.
                    goodsDetailUpvote.setText("已赞");
                    webview.reload();
                }
                Logger.d("getMessage>>>" + mBean.getMessage());
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        }, ID, typeid);
    }

    private void initMsg() {
        // The inflated input is stored in a field so the positive-button callback can read it.
        View dialog = getLayoutInflater().inflate(R.layout.dialog_tag, null);
        editText = (EditText) dialog.findViewById(R.id.edt_input);

        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title("留言回复")
                .customView(dialog, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Text is trimmed first, so input made only of spaces counts as empty and
                        // only triggers the toast.
                        String mStr = editText.getEditableText().toString().trim();
                        if (!"".equals(mStr)) {
                            initActionMsg(ID, mStr);
                        } else {
                            ToastUtil.show(getApplicationContext(), "不允许为空");
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).build();
        materialDialog.show();
    }

    /**
     * This posts the comment text with the record id and current typeid, and reloads the page on
     * errcode 0.
     */
    private void initActionMsg(int id, String mStr) {
        new GetActionBean(this).ApiProposalMsgAdd(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
                    //更新webView
                    webview.reload();
                }
                // The server's message is shown for both success and failure replies.
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        }, id, mStr, typeid);
    }

    /**
     * This shows a toast naming the platform for a share that succeeds, fails or is canceled; the
     * start of a share does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(getApplicationContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable is checked first because the failure callback may not come with one.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
