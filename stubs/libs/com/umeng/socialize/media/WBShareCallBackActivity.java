/* Stand-in for Umeng share's Weibo callback screen (com.umeng.socialize), which no registry serves: a plain Activity, as no Weibo app calls back here. */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
