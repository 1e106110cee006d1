// Stand-in for Android-PickerView's OptionsPickerView (one column): a dialog listing the options, the
// preselected one checked; choosing one calls OnOptionsSelectListener with its index. An option shows
// its IPickerViewData text when it has one, otherwise its toString().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int selected;
    private List<T> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selected) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.selected = selected;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        int n = options == null ? 0 : options.size();
        String[] labels = new String[n];
        for (int i = 0; i < n; i++) {
            labels[i] = label(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, selected < n ? selected : -1, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static String label(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }
}
