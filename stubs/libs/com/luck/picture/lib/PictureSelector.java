/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions need AndroidX:
 * opens PictureSelectorActivity, which lists the device's images only, and reads its result back as
 * LocalMedia.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public final class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are listed, which is what every caller asks for (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /** The picked images; empty when the picker was left without a result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        List<String> compressed = data.getStringArrayListExtra(PictureSelectorActivity.EXTRA_COMPRESS_RESULT);
        for (int i = 0; i < paths.size(); i++) {
            String compressPath = compressed.get(i).isEmpty() ? null : compressed.get(i);
            result.add(new LocalMedia(paths.get(i), compressPath));
        }
        return result;
    }
}
