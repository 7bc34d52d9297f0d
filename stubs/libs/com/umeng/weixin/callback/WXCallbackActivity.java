/* Stand-in for Umeng share's WeChat callback screen (com.umeng.weixin.callback), which no registry serves: a plain Activity, as no WeChat app calls back here. */
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
