/*
 * Shows toasts from any thread: each public method wraps its work in a Runnable, and runOnMain
 * runs it at once on the main thread or posts it through the shared main-looper Handler otherwise.
 * Text toasts go through show, which drops calls with a null context; the custom-view toast has no
 * such check.
 */
package org.linphone.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Short and long text toasts, the no-network toast and a toast with a custom view; safe from any thread. */
public class ToastUtils {
    /**
     * Bound to the main looper, so posted toasts are created and shown on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showNetBreakToast(Context context) {
        show(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT);
    }

    /** Shows the view (for example a progress view) centred on the screen. */
    public static void showCustomToast(final Context context, final View view) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Built inside the Runnable so the Toast is created on the main thread, whose
                // Looper it needs.
                Toast toast = new Toast(context);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the toast shows synchronously; from another thread it appears once
        // the main looper runs the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
