/*
 * Finishes a door-open reply on the UI thread. It re-enables the key row's unlock button, using
 * position+1 to skip the list header, and toasts the server's message. A return code of 500 also
 * deletes the cached key file wy_sq_lst.txt, so the fragment has no cached keys to show before the
 * server answers next time.
 */
package org.linphone.fragment.tab;

import android.view.View;

import com.example.ltlinphone.R;

import org.linphone.activity.LinphoneActivity;
import org.linphone.utils.ToastUtils;

class ReturnMessageRunnable implements Runnable {
    final UnlockingFragment fragment;
    final int position;
    final int returnCode;
    final String returnMsg;


    ReturnMessageRunnable(UnlockingFragment fragment, int position, int returnCode, String returnMsg) {
        this.fragment = fragment;
        this.position = position;
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    @Override
    public void run() {
        View view = fragment.
                mAdapter.getViewByPosition( fragment.mRecyclerView,position+1, R.id.unlocking_recycler_item_btn_unlocking);
        if (view != null) {
            view.setEnabled(true);
        }
        if (returnCode == 500) {
            fragment.getActivity().deleteFile("wy_sq_lst.txt");
            ToastUtils.showToast(LinphoneActivity.instance(), returnMsg);
        }else {
            ToastUtils.showToast(LinphoneActivity.instance(), returnMsg);
        }
    }
}
