// Stand-in for SwipeMenuListView: a ListView whose rows offer the menu that the SwipeMenuCreator fills.
// A swipe to the left or a long press on a row opens the menu at the row's right end; tapping a menu
// button calls OnMenuItemClickListener with the row position and the button index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private PopupWindow popup;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, where only a swipe opens a row's menu, a long press opens it here
        // too. This uses the list's item long click listener, so a later
        // setOnItemLongClickListener call replaces it.
        setOnItemLongClickListener((parent, view, position, id) -> showMenu(position));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downPosition != INVALID_POSITION) {
            float dx = downX - ev.getX();
            if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3 && dx > Math.abs(ev.getY() - downY) * 2) {
                int position = downPosition;
                downPosition = INVALID_POSITION;
                showMenu(position);
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Opens the menu of the row at adapter position; false when there is no menu to show. */
    private boolean showMenu(final int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (menuCreator == null || row == null) {
            return false;
        }
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        if (menu.getMenuItems().isEmpty()) {
            return false;
        }
        LinearLayout bar = new LinearLayout(getContext());
        int width = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(item.getIcon());
            button.setBackground(item.getBackground());
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(v -> {
                // Here the popup always closes, whatever onMenuItemClick returns; in the library,
                // returning true keeps the menu open.
                popup.dismiss();
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(position, menu, index);
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(item.getWidth(), row.getHeight()));
            width += item.getWidth();
        }
        popup = new PopupWindow(bar, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
        return true;
    }
}
