/* Stand-in for the old EaseUI module's EaseCommonUtils (com.hyphenate.easeui), which no registry serves in this form: a message's summary, which for text (the only kind here) is the text. */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {

    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getText();
    }
}
