/*
 * Static, stateless helpers shared by the screens: date text from unix seconds, a blank-text test,
 * saving and scaled decoding of bitmaps, a GCJ-02 to BD-09 coordinate shift and a
 * confirm-then-dial dialog. convertDate leans on isEmpty so a null or blank time yields empty text
 * instead of reaching the number parser. Methods that need a Context take it from the caller and
 * keep no reference.
 */
package com.aldabex.communitybiz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.aldabex.communitybiz.R;
import com.github.johnpersano.supertoasts.SuperToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Fly-in animation that callers can hand to SuperToast.
     */
    public static final SuperToast.Animations TOAST_ANIMATION = SuperToast.Animations.FLYIN;

    /**
     * Formats a unix time in seconds with the given pattern; an empty time gives an empty text.
     */
    public static String convertDate(String seconds, String pattern) {
        if (isEmpty(seconds)) {
            return "";
        }
        // Seconds are turned into milliseconds in long arithmetic; "60" gives one minute past the
        // epoch in the pattern. Non-numeric text throws NumberFormatException from parseLong.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " and null both give true.
        return text == null || text.trim().length() == 0;
    }

    public static void saveBitmap2file(Bitmap bitmap, String path) {
        // The stream is closed by try-with-resources; an IOException is printed and swallowed, so
        // the method returns normally either way.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the image at path scaled down to fit within width x height.
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // First pass only fills outWidth and outHeight; no pixels are allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;
        // The larger ratio wins so both sides fit: 4000x3000 into 800x800 gives max(5, 3.75) = 5.
        float scale = Math.max((float) outWidth / width, (float) outHeight / height);
        opts.inJustDecodeBounds = false;
        // Decoding subsamples by the whole part of scale, at least 1; BitmapFactory rounds it down
        // to a power of two, so 5 decodes 4000x3000 at 1000x750.
        opts.inSampleSize = Math.max(1, (int) scale);
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // An image already within bounds is returned as decoded and never enlarged.
        if (scale <= 1) {
            return bitmap;
        }
        // Target size comes from the original dimensions, not the subsampled ones: 4000/5 = 800 by
        // 3000/5 = 600, with filtering on.
        return Bitmap.createScaledBitmap(bitmap, Math.round(outWidth / scale), Math.round(outHeight / scale), true);
    }

    /**
     * Converts AMap (GCJ-02) coordinates to Baidu (BD-09) ones.
     */
    public static LatLng gaode_bd_encrypt(double lat, double lng) {
        // The point is treated as a plane vector (lng, lat); its length and angle get small sine
        // and cosine offsets, then the result is shifted by 0.006 latitude and 0.0065 longitude.
        double piX = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * piX);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * piX);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * Asks the question, then opens the dialer on the number.
     */
    public static void dialPhone(final Context context, String question, final String number) {
        // Only the positive button acts; the negative one just dismisses. ACTION_DIAL opens the
        // dialer with the number filled in and places no call itself.
        new AlertDialog.Builder(context)
                .setMessage(question)
                .setPositiveButton(R.string.确定, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                    }
                })
                .setNegativeButton(R.string.取消, null)
                .show();
    }

    /**
     * Immutable latitude and longitude pair that gaode_bd_encrypt returns.
     */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
