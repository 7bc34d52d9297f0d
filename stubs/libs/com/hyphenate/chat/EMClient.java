/*
 * Stand-in for the Hyphenate chat SDK's EMClient (com.hyphenate.chat), whose served build needs
 * its native library: an in-memory chat service for this process. createAccount registers,
 * login checks the password and calls back at once (errors: 200 already logged in, 202 wrong
 * password, 204 no such user), logout ends the login. notifyDisconnected lets a test report a
 * lost connection (e.g. 206, 207) to the connection listeners; reset lets a test start afresh.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static volatile EMClient sInstance = new EMClient();
    private final Map<String, String> mAccounts = new HashMap<>();
    private volatile String mCurrentUser;
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();

    public static EMClient getInstance() {
        return sInstance;
    }

    /** For tests: forgets all accounts, the login, the listeners and the messages. */
    public static void reset() {
        sInstance = new EMClient();
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (mAccounts.containsKey(username)) throw new HyphenateException(203, "User already exist");
        mAccounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        int error;
        synchronized (this) {
            if (mCurrentUser != null) {
                error = 200;
            } else if (!mAccounts.containsKey(username)) {
                error = 204;
            } else if (!mAccounts.get(username).equals(password)) {
                error = 202;
            } else {
                mCurrentUser = username;
                error = 0;
            }
        }
        if (error == 0) callback.onSuccess();
        else if (error == 200) callback.onError(error, "User is already login");
        else if (error == 204) callback.onError(error, "User dosn't exist");
        else callback.onError(error, "Username or password is wrong");
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    /** Reports a lost connection with the given error code to the connection listeners. */
    public void notifyDisconnected(int error) {
        for (EMConnectionListener listener : mConnectionListeners) listener.onDisconnected(error);
    }
}
