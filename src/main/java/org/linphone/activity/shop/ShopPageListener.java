package org.linphone.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.linphone.base.BaseOrangeRefreshActivity;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.ToastUtils;

import java.util.List;

/**
 * The answer to one page request of a paged pull-to-refresh list: page 1 replaces the rows, a
 * later page adds to them, the "none" prompt shows while there are no rows and an empty page ends
 * loading more; an error stops the spinner and shows its message.
 */
class ShopPageListener<T> implements NormalDataCallbackListener<List<T>> {

    private final BaseOrangeRefreshActivity mActivity;
    private final int mCurrent;
    private final List<T> mList;
    private final BaseQuickAdapter<T, ?> mAdapter;
    private final RecyclerView mRecyclerView;
    private final View mPromptNone;

    ShopPageListener(BaseOrangeRefreshActivity activity, int current, List<T> list,
                     BaseQuickAdapter<T, ?> adapter, RecyclerView recyclerView, View promptNone) {
        mActivity = activity;
        mCurrent = current;
        mList = list;
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        mPromptNone = promptNone;
    }

    @Override
    public void onSuccess(String msg, final List<T> beans) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrent == 1) {
                    mList.clear();
                }
                mList.addAll(beans);
                mActivity.stopRefreshing();
                mPromptNone.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                if (beans.size() > 0) {
                    mAdapter.loadMoreComplete();
                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onError(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.stopRefreshing();
                if (mCurrent > 1) {
                    mAdapter.loadMoreFail();
                }
                ToastUtils.showToast(mActivity.getApplicationContext(), msg);
            }
        });
    }
}
