/*
 * Declares the share library's callback activity in this package, adding nothing of its own.
 */
package open.umeng;

import com.umeng.socialize.media.WBShareCallBackActivity;


public class WBShareActivity extends WBShareCallBackActivity {
}
