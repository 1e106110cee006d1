package org.linphone.utils;

import android.content.Context;

/** Converts density-independent pixels to screen pixels. */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
