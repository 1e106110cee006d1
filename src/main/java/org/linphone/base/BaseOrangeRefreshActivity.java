package org.linphone.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.example.ltlinphone.R;

/**
 * A BaseOrangeActivity whose layout sits in a pull-to-refresh container: pulling calls
 * onRefresh(); the screen shows and hides the spinner with startRefreshing/stopRefreshing.
 */
public abstract class BaseOrangeRefreshActivity extends BaseOrangeActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mRefreshLayout;

    @Override
    ViewGroup getContentParent(ViewGroup content) {
        mRefreshLayout = new SwipeRefreshLayout(this);
        mRefreshLayout.setColorSchemeResources(R.color.widget_orange);
        mRefreshLayout.setOnRefreshListener(this);
        content.addView(mRefreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return mRefreshLayout;
    }

    public void startRefreshing() {
        mRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }
}
