// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a pull-to-refresh container around one
// content view. Pulling down while the content is at its top moves header and content down; releasing
// past the header height (or autoRefresh()) starts a refresh and calls the OnRefreshListener;
// finishRefresh ends it and slides everything back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View header;
    private int headerHeight;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setRefreshHeader(View newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp(dp);
        if (header != null) {
            header.getLayoutParams().height = headerHeight;
            header.requestLayout();
            moveTo(refreshing ? headerHeight : 0);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        // As in the library, the listener runs after the caller's own set-up (e.g. onCreate) is done.
        post(this::startRefresh);
        refreshing = true;
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            // The finished or failed text is set as the header leaves at once; the library keeps
            // it in view for a short while before sliding back.
            state(success ? ClassicsHeader.FINISHED : ClassicsHeader.FAILED);
            moveTo(0);
        }
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        state(ClassicsHeader.REFRESHING);
        moveTo(headerHeight);
        // With no listener the refresh here never ends until finishRefresh is called; the library
        // finishes it on its own after about three seconds.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void state(int state) {
        if (header instanceof ClassicsHeader) {
            ((ClassicsHeader) header).onState(state);
        }
    }

    /**
     * Offsets are set at once, so every move is a jump; the library animates the header and
     * content into place.
     */
    private void moveTo(float offset) {
        if (header != null) {
            header.setTranslationY(offset - headerHeight);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (!refreshing && atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    moveTo(offset);
                    state(offset >= headerHeight ? ClassicsHeader.RELEASE : ClassicsHeader.PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!refreshing && offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (!refreshing) {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
