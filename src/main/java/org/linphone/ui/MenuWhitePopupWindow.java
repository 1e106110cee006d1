/*
 * Collects MenuItem entries into a list, then turns them into rows of a focusable PopupWindow.
 * Calls must run in order: items first, then builde, then show. Each row's click listener captures
 * its index, closes the window, and passes the index to the listener.
 */
package org.linphone.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.beans.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A white drop-down menu under a toolbar button: one row (icon and text) per added item; a tap
 * closes it and reports the row's index. Add the items, then builde(), then show(anchor).
 */
public class MenuWhitePopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private final Activity mActivity;
    private final List<MenuItem> mItems = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * This stays null until builde() runs, so show() before builde() throws a
     * NullPointerException.
     */
    private PopupWindow mWindow;

    public MenuWhitePopupWindow(Activity activity) {
        mActivity = activity;
    }

    public void addItem(MenuItem item) {
        mItems.add(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Builds a new window from every item added so far. Items added later appear only after
     * builde() is called again.
     */
    public void builde() {
        // Converts 12 dp to pixels; at density 2 this gives 24 px, and the icons are twice that,
        // 24 dp square.
        int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.widget_white_card);
        // The last argument makes the popup focusable, so it takes key input while shown.
        mWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < mItems.size(); i++) {
            // A final copy of the index for the click lambda, so row i reports i.
            final int pos = i;
            LinearLayout row = new LinearLayout(mActivity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            ImageView icon = new ImageView(mActivity);
            icon.setImageResource(mItems.get(i).getIcon());
            row.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
            TextView text = new TextView(mActivity);
            text.setText(mItems.get(i).getText());
            text.setTextColor(ContextCompat.getColor(mActivity, R.color.widget_text_dark));
            text.setPadding(pad, 0, 0, 0);
            row.addView(text);
            row.setOnClickListener(v -> {
                // The window closes before the listener runs, so the listener can open other UI
                // without this menu still covering it.
                mWindow.dismiss();
                if (mListener != null) {
                    mListener.onItemClick(v, pos);
                }
            });
            list.addView(row);
        }
    }

    public void show(View anchor) {
        // Places the menu below the anchor, aligned to its start edge.
        mWindow.showAsDropDown(anchor);
    }
}
