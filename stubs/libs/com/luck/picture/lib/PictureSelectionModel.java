/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib), whose served
 * versions need AndroidX: the picker's settings. Every caller picks several images and has them
 * compressed; the count and the compression settings take effect. The display settings (span
 * count, preview, camera, zoom, gif, crop frame, thumbnail size, sync) have nothing to act on in
 * this plain list picker.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PictureSelectionModel {
    private final Activity mActivity;
    private int mMaxSelectNum;
    private int mQuality;
    private int mMinimumCompressSize;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** Callers all pass PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    /** Callers all pass true. */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        mQuality = quality;
        return this;
    }

    /** In KB: smaller images are used as they are. */
    public PictureSelectionModel minimumCompressSize(int size) {
        mMinimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, mMaxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_QUALITY, mQuality);
        intent.putExtra(PictureSelectorActivity.EXTRA_MINIMUM_COMPRESS_SIZE, mMinimumCompressSize);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
