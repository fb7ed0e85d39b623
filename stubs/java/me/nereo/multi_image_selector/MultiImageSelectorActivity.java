/*
 * Stand-in for multi-image-selector's MultiImageSelectorActivity: lists the image files of the
 * device's pictures folder; each tap selects one, and once the allowed count is reached the chosen
 * paths go back under EXTRA_RESULT.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)")) {
                    images.add(file.getAbsolutePath());
                }
            }
        }
        final int count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 1);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, images));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!selected.contains(images.get(position))) {
                    selected.add(images.get(position));
                }
                if (selected.size() >= count) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
                    finish();
                }
            }
        });
        setContentView(list);
    }
}
