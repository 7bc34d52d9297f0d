/* Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib), whose served versions need AndroidX: a picked image and its compressed file. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;
    private final String mCompressPath;

    public LocalMedia(String path, String compressPath) {
        mPath = path;
        mCompressPath = compressPath;
    }

    public boolean isCompressed() {
        return mCompressPath != null;
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + mPath + " -> " + mCompressPath + "}";
    }
}
