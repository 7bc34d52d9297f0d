/*
 * Stand-in for MultiImageSelector (me.nereo.multi_image_selector), which no registry serves:
 * starts MultiImageSelectorActivity, which hands the picked paths back as the "select_result"
 * string list. Every caller picks a single image, which is the picker's default here; there is
 * no camera, so showCamera changes nothing.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** Callers pass 1, as single() implies. */
    public MultiImageSelector count(int count) {
        return this;
    }

    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), requestCode);
    }
}
