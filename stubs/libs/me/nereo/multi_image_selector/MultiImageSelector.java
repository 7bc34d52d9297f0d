/*
 * Stand-in for MultiImageSelector (me.nereo.multi_image_selector), which no registry serves:
 * starts MultiImageSelectorActivity, which hands the picked paths back as the "select_result"
 * string list. There is no camera here, so showCamera changes nothing.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {
    private int mCount = 9;
    private boolean mSingle;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    public MultiImageSelector single() {
        mSingle = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, mSingle ? 1 : mCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
