/*
 * Wraps dialog_set_user. etUserName is public so the caller reads or fills the name directly, and
 * both buttons only run the listeners the caller supplies.
 */
package com.aldabex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.aldabex.communitybiz.R;

/**
 * Asks for the contact name.
 */
public class SetUserDialog extends Dialog {
    public EditText etUserName;

    public SetUserDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_set_user);
        etUserName = (EditText) findViewById(R.id.et_user_name);
    }

    public void setPositiveButton(View.OnClickListener listener) {
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    public void setNegativeButton(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }
}
