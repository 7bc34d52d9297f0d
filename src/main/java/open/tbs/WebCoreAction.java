/*
 * Constructing it immediately starts an ACTION_VIEW activity for the URL, and the instance keeps
 * no state.
 */
package open.tbs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开网页：构造时即以 ACTION_VIEW 打开 url
 */
public class WebCoreAction {
    public WebCoreAction(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
