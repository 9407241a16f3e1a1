package com.valvivio.video.adapter.base_adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one list of rows; subclasses draw a row in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    private List<T> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Replaces the rows; null shows an empty list.
     */
    public void setData(List<T> data) {
        list = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
