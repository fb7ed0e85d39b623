package com.aldabex.communitybiz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -B test -Dtest=AppLauncher` starts the merchant server's stand-in, starts the
 * launcher activity that the manifest names, waits for the server's reply, prints the screen's
 * texts and saves target/launcher.png. Plain `mvn -B test` does not run it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = startLauncher();
        TextView shop = activity.findViewById(R.id.tv_shop_info);
        // The shop line fills only when the server has answered.
        waitFor(() -> shop.getText().length() > 0);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Laid out again at a fixed 480x800 so the picture matches the bitmap size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Needs the NATIVE graphics mode; otherwise drawing yields no real pixels.
        root.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * Walks depth first and skips hidden and empty TextViews, so only what the screen shows is
     * printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
