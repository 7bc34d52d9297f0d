/*
 * Opens the Umeng share panel as soon as it is constructed. The Detail link becomes a UMWeb card
 * titled with ShareText and can be sent to WeChat, WeChat Moments, QQ, Qzone or Sina Weibo. The
 * umShareListener field reports the outcome with a toast and, on success, error or cancel,
 * finishes the activity that created this object.
 */
package com.quavifen.xiangui.operation;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class AddShare {

    private Activity mActivity;
    private String mShareText;
    private String mDetail;

    public AddShare(final Activity activity,String ShareText, String Detail) {
        mActivity = activity;
        mShareText=ShareText;
        mDetail=Detail;
        Logger.d("mDetail:"+mDetail);
        // The link is logged just before it becomes the card's URL.
        UMWeb web = new UMWeb(mDetail);
        web.setTitle(mShareText);//标题
        web.setDescription("点击查看详情");//描述

        // umShareListener is not null here, because Java runs field initializers before the
        // constructor body.
        new ShareAction(mActivity).withText(mShareText).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    /**
     * onStart does nothing, and each of the other three callbacks toasts the platform name and
     * then finishes mActivity, so the calling screen closes whatever the outcome.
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
            mActivity.finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
            mActivity.finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            mActivity.finish();
        }
    };
}
