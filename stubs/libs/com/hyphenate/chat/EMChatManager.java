/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager (com.hyphenate.chat), whose served build
 * needs its native library: keeps every sent message in memory, and hands a message addressed to
 * the logged-in user to the message listeners as received (on the main looper).
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessage> mMessages = new CopyOnWriteArrayList<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        mMessages.add(message);
        String currentUser = EMClient.getInstance().getCurrentUser();
        if (currentUser != null && currentUser.equals(message.getTo())) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener listener : mListeners) {
                        listener.onMessageReceived(Collections.singletonList(message));
                    }
                }
            });
        }
    }

    /** Nothing to load: the conversations are kept in memory. */
    public void loadAllConversations() {
    }

    /** The messages between user and peer, oldest first. */
    public List<EMMessage> getConversation(String user, String peer) {
        List<EMMessage> conversation = new ArrayList<>();
        for (EMMessage message : mMessages) {
            if ((eq(message.getFrom(), user) && eq(message.getTo(), peer))
                    || (eq(message.getFrom(), peer) && eq(message.getTo(), user))) {
                conversation.add(message);
            }
        }
        return conversation;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
