/*
 * On creation the stored values fill the toggle and the copies field, falling back to off and 1
 * when nothing is saved. The title-bar save button checks the field, writes both values and closes
 * the screen. Back closes without writing, so edits are dropped.
 */
package com.aldabex.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.utils.MyToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

/**
 * Print settings: auto print on accepting an order and the number of copies, saved in Hawk under
 * "auto_print" and "print", where the order list's adapter reads them.
 */
public class PrintSetSelectActivity extends BaseActivity implements View.OnClickListener {
    private ToggleButton tbAutoPrint;
    private EditText etPrintNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_set);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.打印设置选择);
        TextView titleRight = (TextView) findViewById(R.id.title_right);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.保存);
        tbAutoPrint = (ToggleButton) findViewById(R.id.tb_auto_print);
        etPrintNum = (EditText) findViewById(R.id.et_print_num);
        tbAutoPrint.setChecked(Hawk.get("auto_print", false));
        // With nothing stored, one copy is shown and saved unless the user changes it.
        etPrintNum.setText(String.valueOf(Hawk.get("print", 1)));
        findViewById(R.id.title_back).setOnClickListener(this);
        titleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        // Only an empty field is rejected; the toast keeps the screen open and nothing is written.
        String printNum = etPrintNum.getText().toString().trim();
        if (TextUtils.isEmpty(printNum)) {
            MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
        } else {
            // Both keys are written only after the check passes, so a rejected save changes
            // neither.
            Hawk.put("auto_print", tbAutoPrint.isChecked());
            // Stored as an Integer, matching the int default read back in onCreate.
            Hawk.put("print", Integer.parseInt(printNum));
            MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
            finish();
        }
    }
}
