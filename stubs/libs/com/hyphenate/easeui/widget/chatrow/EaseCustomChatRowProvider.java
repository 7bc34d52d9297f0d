/* Stand-in for the old EaseUI module's EaseCustomChatRowProvider (com.hyphenate.easeui), which no registry serves in this form: custom message rows; this chat has only text rows, so it names no members. */
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
