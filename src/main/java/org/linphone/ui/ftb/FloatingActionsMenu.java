/*
 * Builds a vertical LinearLayout whose last child is always the main button. Each added button is
 * wrapped in a row, with an optional label, that is inserted just above it. mExpanded is the one
 * shared state: the main button's click flips it, and setExpanded shows or hides every row and
 * rotates the main button.
 */
package org.linphone.ui.ftb;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

/**
 * A "+" button that unfolds the buttons added to it, each with its title beside it, in a column
 * above itself; tapping "+" again folds them away.
 */
public class FloatingActionsMenu extends LinearLayout {

    private final FloatingActionButton mMainButton;
    private boolean mExpanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // END gravity lines the rows and the main button up on the trailing edge.
        setGravity(Gravity.END);
        mMainButton = new FloatingActionButton(context);
        mMainButton.setIcon(R.drawable.widget_fab_plus);
        mMainButton.setContentDescription("菜单");
        // Each tap of the main button flips between open and closed.
        mMainButton.setOnClickListener(v -> setExpanded(!mExpanded));
        addView(mMainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addButton(FloatingActionButton button) {
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // A label is made only if the button had a title when it was added.
        if (button.getTitle() != null) {
            TextView label = new TextView(getContext());
            label.setText(button.getTitle());
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.widget_text_light));
            label.setBackgroundResource(R.drawable.widget_probar_bg);
            label.setPadding(margin, margin / 2, margin, margin / 2);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.setMarginEnd(margin);
            row.addView(label, labelParams);
        }
        row.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A row added while the menu is open appears at once; otherwise it stays hidden until the
        // menu opens.
        row.setVisibility(mExpanded ? VISIBLE : GONE);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Spacing under each row, so it is not flush with the row or button below it.
        rowParams.bottomMargin = margin;
        // Above the main button, which stays last.
        addView(row, getChildCount() - 1, rowParams);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Lets outside code close the menu, for example after one of its buttons has been handled.
     */
    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Stops one child short, so every row changes but the main button, always last, stays
        // visible.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        // Rotating the plus icon by 45 degrees turns it into an × while the menu is open.
        mMainButton.setRotation(expanded ? 45 : 0);
    }
}
