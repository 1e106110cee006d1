/*
 * Stateless static helpers; each takes the Context it needs and keeps nothing between calls.
 */
package com.example.litianlibray;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/** Small helpers of the GPS module: resources, toasts, unit conversion, network state. */
public class LiTianUtil {

    public static int getContentColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getContentString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    /** Shows the toast on the main thread, whichever thread asks. */
    public static void showToast(final Context context, final CharSequence text, final int duration) {
        // Toast needs a Looper thread, so a call from a worker thread is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, for example 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also carries the user's font size setting, so text sizes follow it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service or an active network, the answer is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
