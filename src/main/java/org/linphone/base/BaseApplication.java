package org.linphone.base;

import android.app.Application;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The app's Application: sets up at start the image pipeline (Fresco, for the GPS part's
 * SimpleDraweeViews) and the Logger adapter. The Baidu panorama engine (mBMapManager) is created
 * by the first screen that needs it (Activity_Panorama).
 */
public class BaseApplication extends Application {

    public BMapManager mBMapManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /** Told the result of the panorama engine's key check. */
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int error) {
            if (error != 0) {
                Logger.e("panorama key check failed: " + error);
            }
        }
    }
}
