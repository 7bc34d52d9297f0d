/* Stand-in for the Hyphenate chat SDK's EMCallBack (com.hyphenate), whose served build needs its native library: the outcome of login or logout. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
