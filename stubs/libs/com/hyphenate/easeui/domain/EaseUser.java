/* Stand-in for the old EaseUI module's EaseUser (com.hyphenate.easeui), which no registry serves in this form: a chat user's nickname and avatar url. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String mUsername;
    private String mNick;
    private String mAvatar;

    public EaseUser(String username) {
        mUsername = username;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setNick(String nick) {
        mNick = nick;
    }

    /** The same name as setNick. */
    public void setNickname(String nickname) {
        mNick = nickname;
    }

    public String getNick() {
        return mNick;
    }
}
