package com.aldabex.communitybiz.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface CorpSizeMatcher {
    Rect getBounds(Drawable drawable, Rect cropRect);

    public abstract class MatcherFactory{

        public abstract CorpSizeMatcher getMatcher(Drawable drawable, Rect cropRect);
    }
}
