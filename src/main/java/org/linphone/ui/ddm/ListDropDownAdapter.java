/*
 * Adapts a list of strings for a ListView: getView binds text to the layout's root TextView and
 * colours the checked row. setCheckItem moves the highlight and refreshes the views.
 */
package org.linphone.ui.ddm;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.util.List;

/** Rows of a DropDownMenu list: the caller's live list of texts, the chosen row highlighted. */
public class ListDropDownAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list itself, not a copy. After changing it, call notifyDataSetChanged so the
     * view matches.
     */
    private final List<String> mList;
    /**
     * Row 0 is highlighted until setCheckItem is called.
     */
    private int mCheckItem = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setCheckItem(int position) {
        mCheckItem = position;
        // Redraws the visible rows so the old row loses its highlight and the new one gets it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be a TextView, because both new and recycled views are cast
        // to it.
        TextView text = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.drop_down_menu_item, parent, false));
        text.setText(mList.get(position));
        boolean checked = position == mCheckItem;
        // Both colours are set on every call, so a recycled row does not keep a highlight from its
        // previous position.
        text.setTextColor(ContextCompat.getColor(mContext, checked ? R.color.widget_accent : R.color.widget_text_dark));
        text.setBackgroundColor(ContextCompat.getColor(mContext, checked ? R.color.widget_checked_bg : R.color.widget_text_light));
        return text;
    }
}
