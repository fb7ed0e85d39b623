/*
 * Edits a free-text usage rule and returns it to the calling screen. The field is prefilled from
 * the "notice" intent extra when that is non-empty. Saving trims the text and, if anything
 * remains, returns it under the "note" extra with RESULT_OK; empty text only shows a toast and the
 * screen stays. Back closes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;

public class GroupUseRuleActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.bt_keep)
    Button btKeep;

    private String notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_use_rule);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText(R.string.使用规则描述);
        notice = getIntent().getStringExtra("notice");
        // An absent or empty extra leaves the field with its layout text.
        if (!TextUtils.isEmpty(notice)) {
            etNotice.setText(notice);
            Log.e("xxxxxdetail3",notice);
        }

    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // Trimming makes whitespace-only input count as empty, so "  " becomes "" and
                // triggers the toast.
                String notes = etNotice.getText().toString().trim();
                if (TextUtils.isEmpty(notes)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("note", notes);
                    // The result is set before finish so the caller sees it in onActivityResult.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
