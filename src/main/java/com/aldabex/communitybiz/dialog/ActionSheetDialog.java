/*
 * Builds its view in code, with no layout file: a white vertical LinearLayout holding a 请选择 title
 * over a ListView of the given items. isTitleShow() returns the dialog so calls can be chained.
 * setOnOperItemClickL() passes row taps to the listener. A tap does not dismiss the dialog, so the
 * listener has to do that.
 */
package com.aldabex.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.interfaces.OnOperItemClickL;

/**
 * A sheet of choices over the screen; a tap on one goes to the OnOperItemClickL.
 */
public class ActionSheetDialog extends Dialog {
    private TextView title;
    private ListView listView;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, R.style.DialogTheme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 0xffffffff is opaque white.
        layout.setBackgroundColor(0xffffffff);
        title = new TextView(context);
        title.setText(R.string.请选择);
        // The padding values are raw pixels, not dp.
        title.setPadding(30, 20, 30, 20);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        layout.addView(title);
        layout.addView(listView);
        // Full width, with height following the title and list.
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Until this is called, taps on rows do nothing.
     */
    public void setOnOperItemClickL(final OnOperItemClickL listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The arguments are passed through unchanged; position indexes the items array
                // given to the constructor.
                listener.onOperItemClick(parent, view, position, id);
            }
        });
    }
}
