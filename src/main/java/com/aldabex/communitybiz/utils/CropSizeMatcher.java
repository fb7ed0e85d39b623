/*
 * Strategy that computes a drawable's bounds for a crop rectangle, with an abstract factory
 * choosing one per case.
 */
package com.aldabex.communitybiz.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface CropSizeMatcher {
    Rect getBounds(Drawable drawable, Rect cropRect);

    public abstract class MatcherFactory{

        public abstract CropSizeMatcher getMatcher(Drawable drawable, Rect cropRect);
    }
}
