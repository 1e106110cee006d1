/*
 * Tracks whether it is running through a static instance that is set in onCreate and cleared in
 * onDestroy, which isReady() checks. START_STICKY asks the system to recreate it after it is
 * killed, and binding returns null.
 */
package org.linphone.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's background service, started by the main screen; ready while it runs. */
public class LinphoneService extends Service {

    private static LinphoneService instance;

    public static boolean isReady() {
        return instance != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
