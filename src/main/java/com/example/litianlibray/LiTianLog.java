package com.example.litianlibray;

import android.content.Context;
import android.util.Log;

/** The GPS module's log, tagged with the package of the app that logs. */
public class LiTianLog {

    public static void e(Context context, String msg) {
        Log.e(context.getPackageName(), msg);
    }
}
