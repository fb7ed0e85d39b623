/*
 * Stand-in for Android-PickerView's OptionsPickerView: two linked wheels in a dialog; the second
 * wheel shows the options under the first wheel's choice, and the confirm button reports both.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView {
    private final Dialog dialog;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private ArrayList<ArrayList<String>> options2 = new ArrayList<>();
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0);
                }
                dialog.dismiss();
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(wheel1);
        wheels.addView(wheel2);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheels);
        layout.addView(confirm);
        dialog.setContentView(layout);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, options2.size() > newVal ? options2.get(newVal) : null);
            }
        });
    }

    /** Linkage is always on: the second wheel follows the first. */
    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        options2 = options2Items;
        fill(wheel1, options1Items);
        fill(wheel2, options2Items.isEmpty() ? null : options2Items.get(0));
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    /** An empty or missing list shows one blank option. */
    private static void fill(NumberPicker wheel, ArrayList<String> items) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(0);
    }
}
