/*
 * Builds a vertical stack of views: a tab row, a divider, and a container that fills the remaining
 * height. setDropDownMenu fills the tab row and container. The container holds the content, a dim
 * mask above it and a frame of popups on top. mCurrent records which tab is open. switchMenu and
 * closeMenu change the visibility of the mask and popups, and both recolour the tabs through
 * showTabStates.
 */
package org.linphone.ui.ddm;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.util.List;

/**
 * A row of filter tabs above a content view. Tapping a tab drops its popup view over the
 * (dimmed) content; tapping it again, or the dimmed area, closes it.
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout mTabs;
    private final FrameLayout mContainer;
    private View mMask;
    private FrameLayout mPopups;
    /** The open tab, or -1. */
    private int mCurrent = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(ContextCompat.getColor(context, R.color.widget_text_light));
        // The tab row is 44 dp tall.
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.widget_divider));
        // A 1-pixel divider under the tabs, the same at every screen density.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainer = new FrameLayout(context);
        // Zero height with weight 1 makes the container take all height left under the tabs.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** One tab per text, each opening the popup view at the same index, over contentView. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tab i opens popup i, so the two lists must have the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // Clearing first means a repeated call replaces the tabs and views instead of adding to
        // them.
        mTabs.removeAllViews();
        mContainer.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(v -> switchMenu(index));
            mTabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // FrameLayout draws later children on top, so the order is content, then mask, then
        // popups.
        mContainer.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMask = new View(getContext());
        mMask.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.widget_dim));
        mMask.setOnClickListener(v -> closeMenu());
        mContainer.addView(mMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPopups = new FrameLayout(getContext());
        for (View popup : popupViews) {
            // Each popup is only as tall as its content and sits at the top, with the mask visible
            // below it.
            mPopups.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mContainer.addView(mPopups, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The menu starts closed, and the tab colours are set for the first time.
        closeMenu();
    }

    private void switchMenu(int index) {
        // A second tap on the open tab closes it.
        if (mCurrent == index) {
            closeMenu();
            return;
        }
        mCurrent = index;
        // Only the chosen tab's popup is shown; the others are hidden.
        for (int i = 0; i < mPopups.getChildCount(); i++) {
            mPopups.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        mMask.setVisibility(VISIBLE);
        mPopups.setVisibility(VISIBLE);
        showTabStates();
    }

    /** Text of the open tab (the one whose popup the choice was made in). */
    public void setTabText(String text) {
        // After closeMenu() mCurrent is -1 and this call does nothing, so set the text before
        // closing the menu.
        if (mCurrent != -1) {
            setTabTextByPosition(mCurrent, text);
        }
    }

    /**
     * position must be an existing tab index; any other index gives no child to cast and set.
     */
    public void setTabTextByPosition(int position, String text) {
        ((TextView) mTabs.getChildAt(position)).setText(text);
    }

    public void closeMenu() {
        mCurrent = -1;
        // Before setDropDownMenu there are no popups, so closing then only resets the state and
        // the colours.
        if (mPopups != null) {
            mPopups.setVisibility(GONE);
            mMask.setVisibility(GONE);
        }
        showTabStates();
    }

    private void showTabStates() {
        // Only the open tab takes the accent colour; with mCurrent at -1 none does.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == mCurrent ? R.color.widget_accent : R.color.widget_text_dark));
        }
    }
}
