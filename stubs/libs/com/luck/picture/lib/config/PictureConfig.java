/* Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib), whose served versions need AndroidX: the multiple-choice mode. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
}
