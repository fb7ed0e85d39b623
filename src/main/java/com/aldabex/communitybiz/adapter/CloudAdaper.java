/*
 * Each row reuses simple_list_item_1 and shows the title of the Items at that position. datas must
 * therefore hold Items, or the cast in getView() fails.
 */
package com.aldabex.communitybiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldabex.communitybiz.model.Items;

/**
 * Rows of the cloud printers, by title.
 */
public class CloudAdaper extends BaseAdp {

    public CloudAdaper(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(((Items) getItem(position)).title);
        return convertView;
    }
}
