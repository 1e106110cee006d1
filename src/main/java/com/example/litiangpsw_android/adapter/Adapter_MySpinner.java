/*
 * Inflates a row only when none is recycled and keeps a ViewHolder in its tag, so each row's views
 * are found by id once. bindView then fills the holder for that position's item on every call.
 */
package com.example.litiangpsw_android.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** A spinner adapter over a list: each row is the given layout, filled by bindView. */
public abstract class Adapter_MySpinner<T> extends Adapter_List<T> {

    private final int mLayoutId;

    public Adapter_MySpinner(List<T> list, int layoutId) {
        super(list);
        mLayoutId = layoutId;
    }

    /**
     * Called on every getView, including for recycled rows, so it must set every view it uses or
     * text from an earlier item remains.
     */
    public abstract void bindView(ViewHolder holder, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position));
        return convertView;
    }

    /** A row's views, looked up once by id. */
    public static class ViewHolder {
        private final View mItemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        ViewHolder(View itemView) {
            mItemView = itemView;
        }

        /**
         * Caches by id. An id the row lacks is stored as null and is therefore looked up again
         * each time.
         */
        private View getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mItemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return view;
        }

        /**
         * The view with that id must be a TextView, or the cast fails.
         */
        public void setText(int viewId, String text) {
            ((TextView) getView(viewId)).setText(text);
        }
    }
}
