/*
 * Declares the library's share callback activity in this package, with no added behavior.
 */
package open.umeng.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;


public class WXEntryActivity extends WXCallbackActivity {
}
