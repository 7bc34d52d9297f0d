/*
 * Shows one service posting and renders its detail URL in a WebView, with actions to go back,
 * share, leave a message, like it or open a chat with the poster. onCreate binds the views, styles
 * the title bar, then starts an async detail request for the ID passed in the Intent. That
 * request's success callback fills mData, typeid and detail, which the share, like, message and
 * chat actions read later. Before it returns, those actions see the initial empty DataBean, typeid
 * 2 and an empty detail. The message, like and want actions first check the login state shared
 * through MainFragmentActivity, and a successful like or message reloads the WebView.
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

import dao.ApiDao.ApiServiceShowcall;
import dao.ApiDao.PubStatus;
import dao.MessageEvent;

import okhttp3.Call;
import okhttp3.Response;

import open.tbs.WebCoreClient;
import open.tbs.WebCoreJsInterface;

import org.greenrobot.eventbus.EventBus;

import tool.ToastUtil;

//服务内容详情
public class ServiceDetailActivity extends Activity {

    @Bind(R.id.pub_left)
    TextView pubLeft;
    @Bind(R.id.pub_title)
    TextView pubTitle;
    @Bind(R.id.pub_right)
    TextView pubRight;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.goods_detail_comment)
    TextView goodsDetailComment;
    @Bind(R.id.goods_detail_upvote)
    TextView goodsDetailUpvote;
    @Bind(R.id.goods_detail_we_want)
    TextView goodsDetailWeWant;
    /**
     * Posting id from the "ID" extra, or 0 when the extra is absent; it is sent with the detail,
     * like and message requests.
     */
    private int ID;
    private View view;
    private GoodsListAdapter goodsAdapter;
    /**
     * Set true only when a loaded posting reports zan equal to 1; read by initPraise.
     */
    private Boolean isPraise = false;

    /**
     * Starts at 2 and is replaced by the posting's typeid on a successful load; it is passed with
     * like and message requests.
     */
    private int typeid = 2;
    /**
     * Input of the message dialog, held in a field so the positive-button callback can read it
     * after the dialog is built.
     */
    private EditText editText;
    /**
     * URL loaded into the WebView and shared as the link; it stays empty until the detail request
     * succeeds.
     */
    private String detail = "";

    private ApiServiceShowcall.DataBean mData = new ApiServiceShowcall.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // bind must follow setContentView so the ids resolve in this layout, and must precede
        // initTopView, which writes to the bound fields.
        ButterKnife.bind(this);
        ID = getIntent().getIntExtra("ID", 0);
        initTopView();
        init();
    }
    private void init() {
        initBindData();
    }
    private void initTopView() {
        // Both title bar buttons take a typeface loaded from assets, and createFromAsset throws if
        // the font file is not there.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        pubTitle.setText("服务详情");
        pubLeft.setTypeface(iconfont);
        pubRight.setTypeface(iconfont);
        pubLeft.setTextSize(18);
        pubRight.setTextSize(22);
    }
    private void initBindData() {
        // The request runs asynchronously for ID. onSuccess receives the raw response text and the
        // parsed bean, which is cast to ApiServiceShowcall.
        new GetActionBean(this).ApiServiceShowcall(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                ApiServiceShowcall mBean = (ApiServiceShowcall) bean;
                // An errcode of 0 means success. Any other value shows the server message in a
                // dialog whose only button posts an event and closes the page.
                if (mBean.getErrcode() == 0) {
                    mData = mBean.getData();
                    // A zan other than 1 leaves the button text from the layout and isPraise
                    // false.
                    if (mData.getZan() == 1) {
                        isPraise = true;
                        goodsDetailUpvote.setText("已赞");
                    }
                    typeid = mData.getTypeid();
                    detail = mData.getDetail();
                    String uid = mData.getUid();
                    // Hides the want button when the poster uid equals "xg" followed by the
                    // logged-in user id. For example, user id 15 matches uid "xg15", so users get
                    // no chat button on their own posting.
                    if (uid.equals("xg"+MainFragmentActivity.data.getData().getId())){
                        goodsDetailWeWant.setVisibility(View.GONE);
                    }
                    // WebView setup waits until detail holds the URL from the response.
                    initWebview();

                } else {
                    new MaterialDialog.Builder(ServiceDetailActivity.this)
                            .title("温馨提示")
                            .content(mBean.getMessage())
                            .positiveText("返回")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    MessageEvent me = new MessageEvent();
                                    me.setMsg("返回刷新");
                                    me.setType(3001);
                                    // Posts a MessageEvent of type 3001 with the text "返回刷新" to
                                    // EventBus subscribers before finishing.
                                    EventBus.getDefault().post(me);
                                    finish();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure only shows the exception text; the page stays open and no URL
                // is loaded.
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, ID);
    }
    private void initWebview() {
        webview.loadUrl(detail);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch fresh content, including the reloads after a like
        // or message.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes a WebCoreJsInterface object to page scripts under the name APP; scripts can only
        // reach it because JavaScript is enabled above.
        webview.addJavascriptInterface(new WebCoreJsInterface(this), "APP");
        webview.setWebViewClient(new WebCoreClient(this, webview));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK so it can complete share flows that return
        // through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.pub_left, R.id.pub_right, R.id.goods_detail_comment, R.id.goods_detail_upvote, R.id.goods_detail_we_want})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pub_left:
                finish();
                break;
            case R.id.pub_right:
                Logger.d("mData.getThumbpic():"+mData.getThumbpic());
                //会自动压缩图片
                UMImage image = new UMImage(ServiceDetailActivity.this, mData.getThumbpic());
                // SCALE makes the share SDK shrink the thumbnail by scaling it.
                image.compressStyle = UMImage.CompressStyle.SCALE;
                // The share text is the fixed prefix from StaticPubParameter plus the posting
                // title. It serves both as the message text and as the link card title.
                String ShareText = StaticPubParameter.Share_Info + mData.getTitle();
                // The shared link is the same detail URL that the WebView shows.
                UMWeb web = new UMWeb(detail);
                web.setTitle(ShareText);
                web.setThumb(image);
                web.setDescription("点击查看详情");
                new ShareAction(this)
                        .withText(ShareText)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.goods_detail_comment: //留言
                // When the shared login data has errcode -1000, the tap opens LoginActivity and
                // finishes both this activity and the main activity through its static reference.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                } else {
                    initMsg();
                }
                break;
            case R.id.goods_detail_upvote: //点赞
                // Same login check as the message case, applied before liking.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                } else {
                    initActionPraise();
                }
                break;
            case R.id.goods_detail_we_want: //我想要
                // Same login check again, applied before opening the chat.
                if (MainFragmentActivity.data.getErrcode() == -1000) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                    MainFragmentActivity.main.finish();
                } else {
                    initIWantTo();
                }
                break;
        }
    }
    /**
     * 打开与发布者的聊天
     */
    private void initIWantTo() {
        String title = mData.getNickname();
        String userid = mData.getUid();
        String getPrice = mData.getPrice();
        String getThumbpic = mData.getThumbpic();
        String getTitle = mData.getTitle();
        int getId = mData.getId();
        int getTypeid = mData.getTypeid();
        // Sends the poster nickname, avatar and uid plus the posting price, thumbnail, title, id
        // and typeid to ChatGoodsActivity. userId is the chat target, and chatType marks a
        // one-to-one chat.
        Intent chat = new Intent(getApplicationContext(), ChatGoodsActivity.class);
        chat.putExtra("ChatActivity_Title", title);
        chat.putExtra("price", getPrice);
        chat.putExtra("img", getThumbpic);
        chat.putExtra("id", getId);
        chat.putExtra("typeid", getTypeid);
        chat.putExtra("title", getTitle);
        chat.putExtra("to_head", mData.getPhoto()); //目标头像
        chat.putExtra("to_nickname", mData.getNickname());  //目标昵称
        chat.putExtra("userId", userid);
        chat.putExtra("chatType", EMMessage.ChatType.Chat);
        startActivity(chat);
    }

    /**
     * 初始化点赞
     */
    private void initPraise() {
        // Sets the button label from isPraise: "已赞" when true and "点赞" when false.
        if (isPraise) {
            goodsDetailUpvote.setText("已赞");
        } else {
            goodsDetailUpvote.setText("点赞");
        }
    }
    /**
     * 点赞
     * ApiFavAdd;
     */
    private void initActionPraise() {
        // Sends the like for ID and typeid. On errcode 0 the button reads "已赞" and the page
        // reloads; the server message is toasted on every response, including refusals.
        new GetActionBean(this).ApiFavAdd(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
                    goodsDetailUpvote.setText("已赞");
                    webview.reload();
                }
                Logger.d("getMessage>>>" + mBean.getMessage());
                ToastUtil.show(getApplicationContext(), mBean.getMessage());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(getApplicationContext(), e.toString());
            }
        }, ID, typeid);

    }

    /**
     * 留言
     */
    private void initMsg() {
        // The dialog body is inflated from dialog_tag with no parent, and its input is stored in
        // editText for the positive callback.
        View dialog = getLayoutInflater().inflate(R.layout.dialog_tag, null);
        editText = (EditText) dialog.findViewById(R.id.edt_input);
        new MaterialDialog.Builder(this)
                .title("留言回复")
                .customView(dialog, false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Input is trimmed, so whitespace-only text counts as empty and gets a
                        // toast instead of being sent.
                        String mStr = editText.getEditableText().toString().trim();
                        if (!"".equals(mStr)) {
                            //留言
                            initActionMsg(ID, mStr);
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
     * 留言
     */
    private void initActionMsg(int id, String mStr) {
        // Posts the message for the given id with typeid. The page reloads only on errcode 0, but
        // the server message is toasted on every response.
        new GetActionBean(this).ApiProposalMsgAdd(new GetActionBean.OkGoFinishListener() {
            @Override
            public void onSuccess(String s, Object bean) {
                Logger.d(s);
                PubStatus mBean = (PubStatus) bean;
                if (mBean.getErrcode() == 0) {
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

    /**
     * The share callbacks only report the outcome with a toast naming the platform; onStart does
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
            Toast.makeText(getApplicationContext(),platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(),platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // Logs the cause only when a Throwable is supplied.
            if (t != null) {
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(),platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
