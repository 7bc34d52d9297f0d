package open.tbs;

import android.app.Activity;

/**
 * 网页中的 APP 对象（addJavascriptInterface(..., "APP")）
 */
public class WebCoreJsInterface {
    private Activity mActivity;

    public WebCoreJsInterface(Activity activity) {
        mActivity = activity;
    }
}
