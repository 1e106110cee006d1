package com.example.litiangpsw_android.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/** A BaseAdapter over a (replaceable) list, none counting as empty: row i shows item i; ids are positions. */
public abstract class Adapter_List<T> extends BaseAdapter {

    private List<T> mList;

    protected Adapter_List(List<T> list) {
        mList = list;
    }

    public void setDataList(List<T> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
