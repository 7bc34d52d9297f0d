/* Stand-in for the Hyphenate chat SDK's EMGroupManager (com.hyphenate.chat), whose served build needs its native library: this chat service has no groups. */
package com.hyphenate.chat;

public class EMGroupManager {

    /** Nothing to load: there are no groups. */
    public void loadAllGroups() {
    }
}
