/*
 * Shows one goods item. It reads the item id from the launching Intent and fetches the item. On
 * success it builds a WebView header showing the item's detail page above a list of related goods.
 * The bar buttons let the user go back, share the detail link through the UMeng share panel, leave
 * a message, like the item or open a chat with its owner. The last three first check the shared
 * data on MainFragmentActivity and open LoginActivity instead when its errcode is -1000. mData,
 * typeid and detail hold defaults until the fetch fills them. Leaving posts an EventBus
 * MessageEvent of type 3002, while dismissing the fetch-error dialog posts type 3001.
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

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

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

import dao.ApiDao.ApiGoodsShowcall;
import dao.ApiDao.PubStatus;
import dao.MessageEvent;

import okhttp3.Call;
import okhttp3.Response;

import open.tbs.WebCoreClient;
import open.tbs.WebCoreJsInterface;

import org.greenrobot.eventbus.EventBus;

import tool.ToastUtil;

public class GoodsDetailActivity extends Activity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.goods_detail_rcl)
    FamiliarRecyclerView goodsDetailRcl;
    @Bind(R.id.goods_detail_comment)
    TextView goodsDetailComment;
    @Bind(R.id.goods_detail_upvote)
    TextView goodsDetailUpvote;
    @Bind(R.id.goods_detail_we_want)
    TextView goodsDetailWeWant;
    private GoodsListAdapter goodsAdapter;
    /**
     * Header view inflated by initWebview that holds the WebView. initListView attaches it to the
     * list, so initWebview must run first.
     */
    private View view;
    private WebView webview;
    /**
     * Taken from the "goodID" extra, 0 when absent. It is sent with the item fetch, the like and
     * message requests and the related-goods request.
     */
    private int goodID;
    private Boolean isPraise = false;
    /**
     * Stays 1 until the fetch replaces it with the item's type. It is passed to the like and
     * message requests.
     */
    private int typeid = 1;
    /**
     * Detail page URL, loaded into the WebView and used as the share link. It is empty until the
     * fetch succeeds.
     */
    private String detail = "";
    /**
     * Kept as a field so the dialog's positive callback can read the text typed into the view
     * built in initMsg.
     */
    private EditText editText;
    /**
     * Starts as an empty DataBean so the share and chat handlers can call its getters. A
     * successful fetch replaces it with the server's data.
     */
    private ApiGoodsShowcall.DataBean mData = new ApiGoodsShowcall.DataBean();
    /**
     * Receives the share panel's outcome. Success, error and cancel each show a short toast naming
     * the platform, and errors also log the throwable's message when one is given.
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
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        goodID = getIntent().getIntExtra("goodID", 0);
        init();
    }

    private void init() {
        initTopView();
        initGetApiGoodsShowcall();
    }

    private void initTopView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        pubTitle.setText("物品详情");

        pubLeft.setTypeface(typeface);
        pubRight.setTypeface(typeface);

        pubLeft.setTextSize(18);
        pubRight.setTextSize(22);

    }

    /**
     * Fetches the item by goodID. On errcode 0 it copies the like state, type and detail URL, and
     * hides the want button when the viewer owns the item. It then builds the WebView header and
     * then the list, in that order because initListView adds the header that initWebview creates.
     * On any other errcode it shows a dialog with the server message, whose only button posts type
     * 3001 and closes the activity.
     */
    private void initGetApiGoodsShowcall() {
        new GetActionBean(this).ApiGoodsShowcall(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object t) {
                ApiGoodsShowcall mBean = (ApiGoodsShowcall) t;
                if (mBean.getErrcode() == 0) {

                    mData = mBean.getData();
                    // Only a zan value of 1 switches the upvote label. Any other value leaves the
                    // label from the layout.
                    if (mData.getZan() == 1) {
                        isPraise = true;
                        goodsDetailUpvote.setText("已赞");
                    }
                    typeid = mData.getTypeid();
                    detail = mData.getDetail();


                    String uid = mData.getUid();
                    // The owner uid carries an "xg" prefix before the numeric user id, so a
                    // logged-in user with id 42 matches a uid of "xg42".
                    String pass = "xg" + MainFragmentActivity.data.getData().getId();

                    // The owner of the goods can't ask for them
                    if (uid.equals(pass)) {
                        goodsDetailWeWant.setVisibility(View.GONE);
                    }

                    initWebview();
                    initListView();
                } else {
                    new MaterialDialog.Builder(GoodsDetailActivity.this)
                            .title("温馨提示")
                            .content(mBean.getMessage())
                            .positiveText("返回")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    MessageEvent me = new MessageEvent();
                                    me.setMsg("返回刷新");
                                    me.setType(3001);
                                    EventBus.getDefault().post(me);
                                    finish();
                                }
                            })
                            .show();

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, goodID);
    }

    /**
     * Inflates the header layout and loads the detail URL with JavaScript on and caching off. It
     * exposes WebCoreJsInterface to page scripts under the name "APP" and hands page navigation to
     * WebCoreClient.
     */
    private void initWebview() {
        view = View.inflate(this, R.layout.goods_detail_web_layout, null);

        webview = (WebView) view.findViewById(R.id.goods_detail_wbv);

        webview.loadUrl(detail);
        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.addJavascriptInterface(new WebCoreJsInterface(this), "APP");

        webview.setWebViewClient(new WebCoreClient(this, webview));

    }

    /**
     * The adapter requests related goods for goodID from its own constructor. The header is added
     * after the adapter is set.
     */
    private void initListView() {

        goodsAdapter = new GoodsListAdapter(this, goodID);

        goodsDetailRcl.setAdapter(goodsAdapter);

        goodsDetailRcl.addHeaderView(view);

    }

    /**
     * Shared handler for the five views wired in the ViewBinder, dispatching on the tapped view's
     * id.
     */
    @OnClick({R.id.pub_left, R.id.pub_right, R.id.goods_detail_comment, R.id.goods_detail_upvote, R.id.goods_detail_we_want})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                // Posts the same type 3002 event as the back button before closing.
                initEventBus();
                finish();

                break;
            case R.id.pub_right:

                Logger.d("mData.getThumbpic():" + mData.getThumbpic());
                // A thumbnail is attached only when thumbpic is non-null and non-empty. Otherwise
                // the shared card has no image.
                UMImage image = null;
                if (mData.getThumbpic() != null && !mData.getThumbpic().equals("")) {
                    image = new UMImage(this, mData.getThumbpic());
                    image.compressStyle = UMImage.CompressStyle.SCALE;
                }
                // The share title is the fixed StaticPubParameter.Share_Info prefix followed by
                // the item title. The card links to the detail URL.
                String ShareText = StaticPubParameter.Share_Info + mData.getTitle();
                UMWeb web = new UMWeb(detail);
                web.setTitle(ShareText);
                if (image != null) {
                    web.setThumb(image);
                }

                web.setDescription("点击查看详情");

                // The panel offers five platforms, and umShareListener reports the result.
                new ShareAction(this).withText(ShareText)
                        .withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open();

                break;
            case R.id.goods_detail_comment:


                // On errcode -1000 this opens LoginActivity and finishes both this activity and
                // the main activity, so back does not return to either. The next two cases repeat
                // this check.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                } else {

                    initMsg();

                }
                break;
            case R.id.goods_detail_upvote:

                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                } else {
                    initActionPraise();
                }

                break;
            case R.id.goods_detail_we_want:

                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                } else {
                    initIWantTo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes every activity result to UMShareAPI so the share SDK can complete flows that return
     * through an activity result and then call umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens ChatGoodsActivity for a one-to-one chat whose userId is the item's owner uid. It
     * passes the price, thumbnail, id, type and title so the chat can show the item, plus the
     * owner's photo. The owner's nickname is sent both as the screen title and as to_nickname.
     */
    private void initIWantTo() {

        String title = mData.getNickname();
        String userid = mData.getUid();

        String getPrice = mData.getPrice();
        String getThumbpic = mData.getThumbpic();
        String getTitle = mData.getTitle();
        int getId = mData.getId();
        int getTypeid = mData.getTypeid();

        Intent intent = new Intent(getApplicationContext(), ChatGoodsActivity.class);

        intent.putExtra("ChatActivity_Title", title);

        intent.putExtra("price", getPrice);
        intent.putExtra("img", getThumbpic);
        intent.putExtra("id", getId);
        intent.putExtra("typeid", getTypeid);

        intent.putExtra("title", getTitle);
        intent.putExtra("to_head", mData.getPhoto());
        intent.putExtra("to_nickname", mData.getNickname());

        intent.putExtra("userId", userid);
        intent.putExtra("chatType", EMMessage.ChatType.Chat);
        startActivity(intent);
    }


    private void initPraise() {

        if (isPraise) {
            goodsDetailUpvote.setText("已赞");
        } else {
            goodsDetailUpvote.setText("点赞");
        }

    }


    /**
     * Sends a like request for goodID and typeid. On errcode 0 the label switches and the WebView,
     * if built, reloads so the page shows the new like. The server message is toasted whatever the
     * errcode.
     */
    private void initActionPraise() {

        new GetActionBean(GoodsDetailActivity.this)
                .ApiFavAdd(new GetActionBean.OkGoFinishListener() {
                    @Override
                    public void onSuccess(String s, Object t) {

                        Logger.d(s);

                        PubStatus mBean = (PubStatus) t;

                        if (mBean.getErrcode() == 0) {
                            goodsDetailUpvote.setText("已赞");
                            if (webview != null) {
                                webview.reload();
                            }
                        }
                        Logger.d("getMessage>>>" + mBean.getMessage());
                        ToastUtil.show(getApplicationContext(), mBean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(), e.toString());
                    }
                }, goodID, typeid);
    }


    /**
     * Shows a dialog with the input field from dialog_tag. Confirming trims the text and sends it
     * only when non-empty, otherwise a toast appears. Cancel just dismisses.
     */
    private void initMsg() {

        View view = getLayoutInflater().inflate(R.layout.dialog_tag, null);
        editText = (EditText) view.findViewById(R.id.edt_input);

        new MaterialDialog.Builder(GoodsDetailActivity.this)
                .title("留言回复")
                .customView(view, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        String mStr = editText.getEditableText().toString().trim();

                        if (!"".equals(mStr)) {
                            initActionMsg(goodID, mStr);

                        } else {
                            ToastUtil.show(getApplicationContext(), "不允许为空");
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
     * Posts message text for item id with typeid. On errcode 0 it reloads the WebView, if built,
     * so the new message appears. The server message is toasted either way.
     */
    private void initActionMsg(int id, String mStr) {

        new GetActionBean(GoodsDetailActivity.this)
                .ApiProposalMsgAdd(new GetActionBean.OkGoFinishListener() {
                    @Override
                    public void onSuccess(String s, Object t) {

                        Logger.d(s);
                        PubStatus mBean = (PubStatus) t;

                        if (mBean.getErrcode() == 0 && webview != null) {
                            webview.reload();
                        }

                        ToastUtil.show(getApplicationContext(), mBean.getMessage());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtil.show(getApplicationContext(), e.toString());
                    }
                }, id, mStr, typeid);

    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Runs the default back handling first, then posts the same type 3002 event as the top-left
     * button.
     */
    @Override
    public void onBackPressed() {
        Log.i("EMGcmListenerService", "back button pressed");
        super.onBackPressed();
        initEventBus();
    }

    /**
     * Posts type 3002, distinct from the 3001 posted by the fetch-error dialog, so subscribers can
     * tell the two ways of leaving apart.
     */
    private void initEventBus() {

        MessageEvent me = new MessageEvent();
        me.setMsg("返回禁止刷新");
        me.setType(3002);
        EventBus.getDefault().post(me);

    }

}
