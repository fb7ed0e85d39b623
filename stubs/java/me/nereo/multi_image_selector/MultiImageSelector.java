/*
 * Stand-in for multi-image-selector's MultiImageSelector: the builder that starts
 * MultiImageSelectorActivity for a result.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    private boolean multi;
    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, multi ? count : 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
