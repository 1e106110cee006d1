// Stand-in for the Baidu Navigation SDK's IBaiduNaviManager: engine initialisation.
package com.baidu.navisdk.adapter;

import android.content.Context;

public interface IBaiduNaviManager {
    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }

    void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener);
}
