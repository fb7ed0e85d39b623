/*
 * Eagerly created singleton that shows short white-text SuperToasts on the application context, so
 * no activity is needed. Every show first cancels all SuperToasts on screen, which leaves only the
 * latest message visible. type is passed through as the background.
 */
package com.aldabex.communitybiz.utils;

import android.graphics.Color;

import com.aldabex.communitybiz.widget.MyApplicaton;
import com.github.johnpersano.supertoasts.SuperToast;

public class MyToast {
    private static MyToast ourInstance = new MyToast();

    public static MyToast getInstance() {
        return ourInstance;
    }

    private MyToast() {
    }

    public void showToast(int msg, int type) {

        SuperToast.cancelAllSuperToasts();
        SuperToast mSuperToast = new SuperToast(MyApplicaton.getAppContext());
        mSuperToast.setAnimations(Utils.TOAST_ANIMATION);
        mSuperToast.setDuration(SuperToast.Duration.SHORT);
        mSuperToast.setTextColor(Color.parseColor("#ffffff"));
        mSuperToast.setTextSize(SuperToast.TextSize.SMALL);
        // The id is resolved against the app's resources, which throw if it does not exist.
        mSuperToast.setText(MyApplicaton.getAppContext().getResources().getString(msg));
        mSuperToast.setBackground(type);
        mSuperToast.show();
    }

    public void showToast(String msg, int type) {

        SuperToast.cancelAllSuperToasts();
        SuperToast mSuperToast = new SuperToast(MyApplicaton.getAppContext());
        mSuperToast.setAnimations(Utils.TOAST_ANIMATION);
        mSuperToast.setDuration(SuperToast.Duration.SHORT);
        mSuperToast.setTextColor(Color.parseColor("#ffffff"));
        mSuperToast.setTextSize(SuperToast.TextSize.SMALL);
        mSuperToast.setText(msg);
        mSuperToast.setBackground(type);
        mSuperToast.show();
    }
}
