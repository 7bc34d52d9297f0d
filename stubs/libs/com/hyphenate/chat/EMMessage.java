/*
 * Stand-in for the Hyphenate chat SDK's EMMessage (com.hyphenate.chat), whose served build needs
 * its native library: a text message from the logged-in user (setFrom lets a test write one from
 * someone else) with its attributes.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType {
        Chat
    }

    public enum Type {
        TXT
    }

    private final String mText;
    private final String mTo;
    private String mFrom;
    private final Map<String, Object> mAttributes = new HashMap<>();

    private EMMessage(String text, String to, String from) {
        mText = text;
        mTo = to;
        mFrom = from;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(content, to, EMClient.getInstance().getCurrentUser());
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        mAttributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        mAttributes.put(key, value);
    }

    /** Any attribute as text (an int 5 gives "5"); defaultValue when absent or null. */
    public String getStringAttribute(String key, String defaultValue) {
        Object value = mAttributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = mAttributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = mAttributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public Type getType() {
        return Type.TXT;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public String getText() {
        return mText;
    }

    @Override
    public String toString() {
        return "EMMessage{" + mFrom + " -> " + mTo + ": " + mText + " " + mAttributes + "}";
    }
}
