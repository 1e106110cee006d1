/*
 * Draws a fixed-size round button. Its background is a StateListDrawable with two oval shapes,
 * rebuilt whenever a colour changes. onMeasure ignores the parent's size and uses the size mode.
 */
package org.linphone.ui.ftb;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round action button: its icon on a circle of the normal colour, the pressed colour while
 * touched. The title labels it inside a FloatingActionsMenu.
 */
public class FloatingActionButton extends ImageButton {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    /**
     * Opaque ARGB colours used until the setters change them.
     */
    private int mColorNormal = 0xFFFF8A00;
    private int mColorPressed = 0xFFE07000;
    private int mSize = SIZE_NORMAL;
    /**
     * Read by FloatingActionsMenu only when the button is added, so a title set after that never
     * gets a label.
     */
    private String mTitle;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER);
        // Builds the background once here, so the button is round before any setter is called.
        updateBackground();
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    public void setColorNormal(int color) {
        mColorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        mColorPressed = color;
        updateBackground();
    }

    public void setSize(int size) {
        mSize = size;
        // A new size takes effect only after a new measure pass, so layout is requested here.
        requestLayout();
    }

    public void setTitle(String title) {
        mTitle = title;
        // The title also becomes the content description read by accessibility services.
        setContentDescription(title);
    }

    public String getTitle() {
        return mTitle;
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so the pressed entry must come before it.
        states.addState(new int[]{android.R.attr.state_pressed}, circle(mColorPressed));
        states.addState(new int[0], circle(mColorNormal));
        setBackground(states);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's size limits are ignored. At density 3 a normal button is 168 px square and
        // a mini button 120 px.
        int size = (int) ((mSize == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
