/*
 * A thin wrapper around the support AlertDialog's item list that turns a tap into a callback with
 * the text and its position.
 */
package com.example.litianlibray;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

/** A dialog listing choices; a tap closes it and reports the chosen text and its index. */
public class LiTianAlertDialog {

    public interface onSelectListener {
        void onSelect(String data, int index);
    }

    private final Context mContext;

    public LiTianAlertDialog(Context context) {
        mContext = context;
    }

    public void showSelectAlertDialog(final ArrayList<String> dataList, final onSelectListener listener) {
        new AlertDialog.Builder(mContext)
                .setItems(dataList.toArray(new String[0]), (dialog, which) -> {
                    // A null listener is allowed; the tap then only closes the dialog.
                    if (listener != null) {
                        listener.onSelect(dataList.get(which), which);
                    }
                })
                .show();
    }
}
