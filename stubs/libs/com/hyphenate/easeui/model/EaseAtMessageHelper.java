/*
 * Stand-in for the old EaseUI module's EaseAtMessageHelper (com.hyphenate.easeui), which no
 * registry serves in this form: a message mentions the logged-in user when its "em_at_list"
 * attribute is "ALL" or a comma list naming that user.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper sInstance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return sInstance;
    }

    public boolean isAtMeMsg(EMMessage message) {
        String atList = message.getStringAttribute("em_at_list", null);
        if (atList == null) return false;
        if (atList.equalsIgnoreCase("ALL")) return true;
        for (String username : atList.split(",")) {
            if (username.trim().equals(EMClient.getInstance().getCurrentUser())) return true;
        }
        return false;
    }
}
