/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), which no registry serves: the share
 * service can't be reached here, so open() offers the display list in a dialog. Picking a platform
 * reports onStart, records the share in the static sLast* fields (for tests to read) and reports
 * onResult; dismissing the dialog reports onCancel (with no platform).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static String sLastText;
    public static String sLastUrl;
    public static String sLastTitle;
    public static String sLastDescription;
    public static String sLastThumb;
    public static SHARE_MEDIA sLastPlatform;

    private final Activity mActivity;
    private String mText;
    private UMWeb mWeb;
    private SHARE_MEDIA[] mDisplayList;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) names[i] = mDisplayList[i].getShowWord();
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(mDisplayList[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mListener.onCancel(null);
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        mListener.onStart(platform);
        sLastPlatform = platform;
        sLastText = mText;
        sLastUrl = mWeb.toUrl();
        sLastTitle = mWeb.getTitle();
        sLastDescription = mWeb.getDescription();
        sLastThumb = mWeb.getThumbImage() == null ? null : mWeb.getThumbImage().toUrl();
        mListener.onResult(platform);
    }
}
