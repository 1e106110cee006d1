// Stand-in for Tencent X5's PermissionRequest: a page asking for resources (camera, microphone),
// answered with grant or deny.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface PermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
