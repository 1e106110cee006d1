/*
 * Shows an error toast and re-enables the unlock button of one key row, so a failed door request
 * leaves the button usable again. The +1 turns the key index into an adapter position, because the
 * fragment's list has one header row.
 */
package org.linphone.fragment.tab;

import android.view.View;

import com.example.ltlinphone.R;

import org.linphone.activity.LinphoneActivity;
import org.linphone.utils.ToastUtils;

class ErrorRunnable implements Runnable {
    final UnlockingFragment fragment;
    final int position;

    ErrorRunnable(UnlockingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        ToastUtils.showToast(LinphoneActivity.instance().getApplicationContext(), "发生错误");
        View view = fragment.mAdapter.getViewByPosition(fragment.mRecyclerView,position+1, R.id.unlocking_recycler_item_btn_unlocking);

        if (view != null) {
            view.setEnabled(true);
        }
    }
}
