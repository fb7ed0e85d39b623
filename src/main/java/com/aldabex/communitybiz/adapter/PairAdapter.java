/*
 * The names are the adapter's datas, and pairAddress is a parallel list giving the second line of
 * each row. Rows past the end of pairAddress show an empty second line, so the two lists may
 * differ in length.
 */
package com.aldabex.communitybiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of Bluetooth devices: the name, and the address where one is known.
 */
public class PairAdapter extends BaseAdp {
    private List<String> pairAddress = new ArrayList<>();

    public PairAdapter(Context context, List<String> names) {
        super(context);
        setDatas(names);
    }

    /**
     * Replaces the list without notifying the adapter, so a list already on screen only changes on
     * its next redraw.
     */
    public void setPairAddress(List<String> pairAddress) {
        this.pairAddress = pairAddress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getItem(position));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(position < pairAddress.size() ? pairAddress.get(position) : "");
        return convertView;
    }
}
