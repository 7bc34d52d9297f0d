/* Stand-in for the Hyphenate chat SDK's EMConnectionListener (com.hyphenate), whose served build needs its native library: the chat connection's state (206 logged in elsewhere, 207 account removed). */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
