/*
 * Wraps the dialog_second_code layout. The caller wires confirm, cancel and scan and reads the
 * code with getcode(). None of the buttons closes the dialog by itself, so each listener decides
 * when to dismiss.
 */
package com.aldabex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.aldabex.communitybiz.R;

/**
 * Asks for the code of a voucher or a pickup order, typed or scanned.
 */
public class SecondCodeDialog extends Dialog {
    private EditText etCode;

    public SecondCodeDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_second_code);
        etCode = (EditText) findViewById(R.id.et_code);
    }

    public String getcode() {
        // Trimmed, so input made only of spaces comes back as "".
        return etCode.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        // Each setter replaces any listener set before it on that button.
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    public void setScanListener(View.OnClickListener listener) {
        findViewById(R.id.tv_scan).setOnClickListener(listener);
    }
}
