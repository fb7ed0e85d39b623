/*
 * Shows a full-screen loading dialog in the CustomDialog style that a touch outside does not
 * cancel. It keeps the dialog in one static field so that dismiss can close it from elsewhere.
 * Only the dialog from the latest show call can be reached through that field.
 */
package com.aldabex.communitybiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aldabex.communitybiz.R;

public class CustomLoadingIndicatorDialog {
    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.progress_avld, null);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(v, params);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        dialog.show();
    }


    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field turns a second dismiss into a no-op.
        dialog = null;
    }
}
