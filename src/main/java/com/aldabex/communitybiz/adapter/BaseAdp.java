/*
 * Subclasses supply only getView(); count, item and id all come from datas. setDatas() swaps the
 * list reference without calling notifyDataSetChanged(), so callers fill it before attaching the
 * adapter, as OutDeliverManagerActivity does, or notify it themselves.
 */
package com.aldabex.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the context, an inflater and the rows.
 */
public abstract class BaseAdp extends BaseAdapter {
    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * Starts empty so getCount() is 0 before setDatas(); whatever list is set must not be null.
     */
    private List<?> datas = new ArrayList<>();

    public BaseAdp(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<?> getDatas() {
        return datas;
    }

    public void setDatas(List<?> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, with no stable ids from the data.
        return position;
    }
}
