/*
 * Keeps link navigation inside the WebView: each URL the page tries to open is loaded into the
 * same view, and returning true stops the default handling.
 */
package open.tbs;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 详情页、订单页的 WebViewClient：链接在本 WebView 内打开
 */
public class WebCoreClient extends WebViewClient {
    public WebCoreClient(Activity activity, WebView webView) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
