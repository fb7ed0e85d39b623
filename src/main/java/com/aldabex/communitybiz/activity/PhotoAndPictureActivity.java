/*
 * Screen for editing a rich-text description with images. A RichEditor is filled from an incoming
 * "detail" extra, and its formatting buttons apply orange colour, bold or italic. The image button
 * opens a one-image picker, and the chosen path is inserted into the editor. The editor's latest
 * HTML is tracked in photoDetail through a change listener and returned as the "detail" extra with
 * RESULT_OK when the right title button is tapped. Views must be bound in onCreate before initData
 * runs.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.communitybiz.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import me.nereo.multi_image_selector.MultiImageSelector;

public class PhotoAndPictureActivity extends BaseActivity {
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.iv_bold)
    ImageView ivBold;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_i)
    ImageView ivI;
    private String photoDetail;
    public String detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_word);
        // Binding has to happen before initData, because initData dereferences the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        mEditor.setPlaceholder(getString(R.string.添加文字描述和图片));
        titleName.setText(R.string.图文详情描述);
        mEditor.setBold();
        mEditor.setItalic();
        mEditor.setPadding(20, 10, 30, 30);
        detail = getIntent().getStringExtra("detail");
        // Without the extra, the editor stays empty and shows the placeholder.
        if (detail != null) {
            mEditor.setHtml(detail);
        }

        // photoDetail starts as the incoming text, so confirming without any edit returns it;
        // each text change replaces it.
        photoDetail = detail;
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                photoDetail = text;
            }
        });

        // The right title button is made visible and relabelled here; it acts as the confirm
        // action in onClick.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);

    }

    static int REQUEST_IMAGE = 0x111;
    List<String> myPhotopath = new ArrayList<>();

    @OnClick({R.id.title_back, R.id.title_right, R.id.iv_color, R.id.iv_bold, R.id.iv_photo, R.id.iv_i})
    public void onClick(View view) {
        // The intent is only filled and used in the confirm branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                // Back finishes without calling setResult, so the caller receives RESULT_CANCELED
                // and no data.
                finish();
                break;
            case R.id.title_right:
                // photoDetail is null when no detail was passed in and nothing was typed.
                intent.putExtra("detail", photoDetail);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.iv_color:
                mEditor.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
                break;
            case R.id.iv_bold:
                mEditor.setBold();
                break;
            case R.id.iv_i:
                mEditor.setItalic();
                break;
            case R.id.iv_photo:
                // count(1) limits the picker to a single image, which matches the size check in
                // onActivityResult.
                MultiImageSelector.create()
                        .multi()
                        .count(1)
                        .start(this, REQUEST_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // The picker returns the selected paths under "select_result".
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                // The local path is inserted as an image with "image" as its alt text.
                mEditor.insertImage(myPhotopath.get(0), "image");
            }
        }

    }
}
