/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib), whose served
 * versions need AndroidX: the picker's settings. The count, the selection mode and the compression
 * settings take effect; the display settings (span count, preview, camera, zoom, gif, crop frame,
 * thumbnail size, sync) have nothing to act on in this plain list picker.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PictureSelectionModel {
    private final Activity mActivity;
    private int mMaxSelectNum = 9;
    private boolean mMultiple = true;
    private boolean mCompress;
    private int mQuality = 90;
    private int mMinimumCompressSize = 100;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mMultiple = selectionMode == PictureConfig.MULTIPLE;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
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
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, mMultiple ? mMaxSelectNum : 1);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, mCompress);
        intent.putExtra(PictureSelectorActivity.EXTRA_QUALITY, mQuality);
        intent.putExtra(PictureSelectorActivity.EXTRA_MINIMUM_COMPRESS_SIZE, mMinimumCompressSize);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
