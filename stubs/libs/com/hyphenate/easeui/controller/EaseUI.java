/* Stand-in for the old EaseUI module's EaseUI (com.hyphenate.easeui), which no registry serves in this form: holds the provider of users' nicknames and avatars. */
package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI sInstance = new EaseUI();
    private volatile EaseUserProfileProvider mUserProvider;

    public static EaseUI getInstance() {
        return sInstance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        mUserProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return mUserProvider;
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
