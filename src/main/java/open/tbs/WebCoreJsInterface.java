package open.tbs;

import android.app.Activity;

/**
 * 网页中的 APP 对象（addJavascriptInterface(..., "APP")）
 */
public class WebCoreJsInterface {
    public WebCoreJsInterface(Activity activity) {
    }
}
