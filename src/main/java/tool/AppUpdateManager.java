/*
 * Checks for a newer app build: checkUpdate fetches the version document with OkGo, pulls the
 * version, name and url tags out of it by plain string search, and compares version with the
 * installed versionCode. A higher remote number opens a dialog whose confirm button hands the
 * download URL to ACTION_VIEW; otherwise a toast appears only when showLatest was set. Parse and
 * package-lookup exceptions and network errors all end in the same failure toast.
 */
package tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 检查更新。版本文件：<update><version>2</version><name>1.1</name><url>http://.../app.apk</url></update>
 * version 大于本地 versionCode 时提示更新；showLatest 为 true 时，已是最新版本也提示。
 */
public class AppUpdateManager {
    private Context mContext;
    private String mVersionUrl;
    private boolean mShowLatest;

    public AppUpdateManager(Context context, String versionUrl, boolean showLatest) {
        mContext = context;
        mVersionUrl = versionUrl;
        mShowLatest = showLatest;
    }

    public void checkUpdate() {
        OkGo.<String>get(mVersionUrl).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.d(s);
                try {
                    // Example: for <version>2</version> and a local versionCode of 1, 2 > 1 opens
                    // the dialog; an equal or lower remote number does not.
                    int versionCode = Integer.parseInt(getValue(s, "version"));
                    int localCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                    if (versionCode > localCode) {
                        showUpdateDialog(getValue(s, "name"), getValue(s, "url"));
                    } else if (mShowLatest) {
                        ToastUtil.show(mContext, "已是最新版本");
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                    ToastUtil.show(mContext, "检查更新失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.show(mContext, "检查更新失败");
            }
        });
    }

    //取 <tag>值</tag>
    private String getValue(String xml, String tag) {
        // tag.length() + 2 skips the tag name plus both angle brackets, so for "name" the start
        // lands 6 characters after the '<' and the text runs up to the closing tag.
        int start = xml.indexOf("<" + tag + ">") + tag.length() + 2;
        return xml.substring(start, xml.indexOf("</" + tag + ">")).trim();
    }

    private void showUpdateDialog(String name, final String url) {
        new MaterialDialog.Builder(mContext)
                .title("发现新版本")
                .content("最新版本：" + name)
                .positiveText("立即更新")
                .negativeText("以后再说")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }
}
