/*
 * Handles drops of the chat connection on the activity's UI thread. Codes 207 and 206, marked in
 * the code as account removed and signed in on another device, clear the saved password, open the
 * login screen and finish the current activity. Any other code is logged if the device has a
 * network, and shown as a toast if it has none. onConnected does nothing.
 */
package open.huanxin;

import android.app.Activity;
import android.content.Intent;

import com.quavifen.xiangui.LoginActivity;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.NetUtils;
import com.orhanobut.logger.Logger;

import tool.PUB;
import tool.ToastUtil;

public class MyEMConnectionListener implements EMConnectionListener {
    private Activity mActivity;

    public MyEMConnectionListener(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(final int error) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error == 207) {
                    //显示帐号已经被移除
                    ToastUtil.show(mActivity, "帐号已经被移除");
                    PUB.SharedPreferences(mActivity, "password", "");
                    // Finishing after starting LoginActivity removes the current screen from the
                    // back stack.
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                    mActivity.finish();
                } else if (error == 206) {
                    //显示帐号在其他设备登录
                    Logger.d("环信>>>帐号在其他设备登录");
                    ToastUtil.show(mActivity, "帐号在其他设备登录");
                    PUB.SharedPreferences(mActivity, "password", "");
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                    mActivity.finish();
                } else {
                    // Only the no-network case reaches the user; a server that cannot be reached
                    // while the network is up is only logged.
                    if (NetUtils.hasNetwork(mActivity)) {
                        //连接不到聊天服务器
                        Logger.d("环信>>>连接不到聊天服务器");
                    } else {
                        //当前网络不可用，请检查网络设置
                        ToastUtil.show(mActivity, "当前网络不可用，请检查网络设置");
                    }
                }
            }
        });
    }
}
