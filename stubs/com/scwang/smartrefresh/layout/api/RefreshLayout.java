// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: the calls the screens make on their
// pull-to-refresh container.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(View header);

    /** Height of the header in dp. */
    RefreshLayout setHeaderHeight(float dp);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Shows the header and calls the OnRefreshListener, as a pull would. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
