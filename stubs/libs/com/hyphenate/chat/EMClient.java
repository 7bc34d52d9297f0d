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

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static volatile EMClient sInstance = new EMClient();
    private final Map<String, String> mAccounts = new ConcurrentHashMap<>();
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

    public void createAccount(String username, String password) throws HyphenateException {
        if (mAccounts.putIfAbsent(username, password) != null) throw new HyphenateException(203, "User already exist");
    }

    public void login(String username, String password, EMCallBack callback) {
        String known = mAccounts.get(username);
        if (mCurrentUser != null) {
            callback.onError(200, "User is already login");
        } else if (known == null) {
            callback.onError(204, "User dosn't exist");
        } else if (!known.equals(password)) {
            callback.onError(202, "Username or password is wrong");
        } else {
            mCurrentUser = username;
            callback.onSuccess();
        }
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

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    /** Reports a lost connection with the given error code to the connection listeners. */
    public void notifyDisconnected(int error) {
        for (EMConnectionListener listener : mConnectionListeners) listener.onDisconnected(error);
    }
}
