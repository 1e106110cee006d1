// Stand-in for the Baidu Panorama SDK's BMapManager: the panorama engine's set-up. The stand-in has
// no engine and checks no key, so init only succeeds.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
