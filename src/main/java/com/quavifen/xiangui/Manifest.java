/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.quavifen.xiangui;

public final class Manifest {
    public static final class permission {
        /**
         * 极光推送消息权限
         */
        public static final java.lang.String JPUSH_MESSAGE = "com.quavifen.xiangui.permission.JPUSH_MESSAGE";
    }
}
