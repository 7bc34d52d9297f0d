/*
 * Signs the given account into the chat client (EMClient) and, once signed in, registers a profile
 * provider and connection and message listeners. The constructor calls Loginout(true). Its
 * callback, on success or on error, calls initHuanXinLogin. A successful login loads groups and
 * conversations, then waits 2 s on the UI thread before initSetHuanXinUserinfo and Init run. A
 * login error 202 logs out again without retrying. The listener fields are static, so a later
 * instance can unregister the listeners an earlier one added.
 */
package open.huanxin;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.orhanobut.logger.Logger;

import dao.ApiDao.ApiMemberLogin;

public class HuanXinConfig {
    private Activity mActivity;
    /**
     * The id and password are set only in the constructor and are read by initHuanXinLogin when
     * the logout callback fires.
     */
    private String UserId = "";
    private String UserPwd = "";
    /**
     * The profile provider reads this on each getUser call, long after construction, so it must
     * still hold the member's photo and nickname then.
     */
    private ApiMemberLogin.DataBean data = null;
    private EaseUI easeUI;
    /**
     * It is static and shared by every instance, so Init can remove whichever listener was
     * registered last, even by another instance.
     */
    public static MyEMMessageListener msgListener;
    private static MyEMConnectionListener connListener;


    public HuanXinConfig(final Activity mActivity,String HXUser_ID, String HXUser_PWD,final  ApiMemberLogin.DataBean data) {
        this.mActivity = mActivity;
        UserId = HXUser_ID;
        UserPwd = HXUser_PWD;
        this.data = data;
        // Logout is issued before login, and login starts only once the logout callback reports back.
        Loginout(true);
    }

    /**
     * 设置头像和昵称
     */
    private void initSetHuanXinUserinfo() {
        // The thread only installs the provider and then ends; EaseUI calls getUser later,
        // whenever it needs a profile.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                Logger.d("设置聊天的头像和昵称");
                easeUI = EaseUI.getInstance();
                //需要easeui库显示用户头像和昵称设置此provider
                easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
                    @Override
                    public EaseUser getUser(String username) {
                        EaseUser user = null;
                        try {
                            // Only the signed-in user gets a profile from this provider; any other
                            // username returns null. An exception, such as a null data, is logged
                            // and also yields null.
                            if (username.equals(EMClient.getInstance().getCurrentUser())) {
                                user = new EaseUser(username);
                                String UrlAvatar = "http://www.app-host.example/xiangui/" + data.getPhoto();
                                String Nickname = data.getNickname();

                                user.setAvatar(UrlAvatar);
                                user.setNick(Nickname);
                                user.setNickname(Nickname);
                            }
                        } catch (Exception e) {
                            Logger.e(e.toString());
                        }

                        return user;
                    }
                });

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each listener is removed before it is added, so repeated logins leave at most one connection
     * listener and one message listener from this class on the client.
     */
    private void Init() {
        Logger.d("Init注册一个监听连接状态的listener");
        //注册一个监听连接状态的listener
        if (connListener != null) {
            EMClient.getInstance().removeConnectionListener(connListener);
        }
        connListener = new MyEMConnectionListener(mActivity);
        EMClient.getInstance().addConnectionListener(connListener);
        //注册消息监听
        if (msgListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        }
        msgListener = new MyEMMessageListener(mActivity);
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    private void initHuanXinLogin() {
        EMClient.getInstance().login(UserId, UserPwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {


                Logger.d("环信登录成功");
                // Groups and conversations are loaded into memory right after login, before any
                // delayed UI work.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The Handler is created inside runOnUiThread, so it posts to the main
                        // looper. The listeners exist only 2000 ms after login succeeds, so this
                        // class's message listener sees nothing that arrives before then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                initSetHuanXinUserinfo();
                                // Each successful login replaces the previous pair of listeners.
                                // msgListener keeps only the latest one.
                                Init();
                            }
                        }, 2 * 1000);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("环信登录失败" + i + " , " + s);

                // 错误码202时先退出登录
                if (i == 202) {
                    // thenLogin is false here, so this logout does not lead to another login
                    // attempt and cannot loop on repeated 202 errors.
                    Loginout(false);

                }

            }

            @Override
            public void onProgress(int i, String s) {
                Logger.d("onProgress:i=" + i + "  s=" + s);
            }
        });
    }

    /**
     * 退出登陆
     */
    private void Loginout(final boolean thenLogin) {
        //注销
        EMClient.getInstance().logout(false, new EMCallBack() {


            @Override
            public void onSuccess() {
                Log.i("lf", "退出登录成功");
                // With thenLogin set, login goes ahead whether logout succeeds or fails, so a
                // failed logout never blocks signing in.
                if (thenLogin) initHuanXinLogin();
            }

            @Override
            public void onError(int code, String message) {
                Log.i("lf", "退出登录失败" + code + " , " + message);
                if (thenLogin) initHuanXinLogin();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
