/*
 * One ImageView per path is stacked into ll_photos in list order, full width, and Glide loads each
 * file into it asynchronously. An empty list leaves the screen blank.
 */
package com.aldabex.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.Global;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the photos of Global.selectedPhotos, which the opening screen points at its own list.
 */
public class PreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.图片预览);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout llPhotos = (LinearLayout) findViewById(R.id.ll_photos);
        // The list is read once at creation, so later changes to it only show after the screen is
        // reopened.
        for (String path : Global.selectedPhotos) {
            ImageView imageView = new ImageView(this);
            // Lets the WRAP_CONTENT height follow the image's aspect ratio; a 1000×500 photo on a
            // 1080-pixel-wide row ends up about 540 pixels tall.
            imageView.setAdjustViewBounds(true);
            llPhotos.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Glide.with(this).load(new File(path)).into(imageView);
        }
    }
}
