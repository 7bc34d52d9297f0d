/* Stand-in for the old EaseUI module's EaseUser (com.hyphenate.easeui), which no registry serves in this form: a chat user's nickname. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String mNick;

    public EaseUser(String username) {
    }

    /** The chat rows show no pictures, so the avatar is not kept. */
    public void setAvatar(String avatar) {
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
