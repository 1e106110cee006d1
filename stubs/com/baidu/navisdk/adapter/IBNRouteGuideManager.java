// Stand-in for the Baidu Navigation SDK's IBNRouteGuideManager: the turn-by-turn guidance screen.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

public interface IBNRouteGuideManager {
    interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    View onCreate(Activity activity, OnNavigationListener listener);

    void resetEndNodeInNavi(BNRoutePlanNode endNode);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean isNeedResetNavi);

    void onBackPressed(boolean isDisplayQuitDialog);

    void onConfigurationChanged(Configuration newConfig);
}
