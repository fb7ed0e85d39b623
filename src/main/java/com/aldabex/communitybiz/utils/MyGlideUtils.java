/*
 * Loads images into ImageViews through Glide, remote urls with a placeholder and local resources
 * without one.
 */
package com.aldabex.communitybiz.utils;

import android.content.Context;
import android.widget.ImageView;

import com.aldabex.communitybiz.R;
import com.bumptech.glide.Glide;

public class MyGlideUtils {
    public static void setImg(Context context, ImageView imageView, String url) {
        // R.mipmap.ic_shop_add shows until the url's image arrives, and stays if it never does.
        Glide.with(context).load(url).placeholder(R.mipmap.ic_shop_add).into(imageView);
    }

    public static void setLocalImg(Context context, ImageView imageView, int res) {
        Glide.with(context).load(res).into(imageView);
    }
}
