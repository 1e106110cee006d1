// Stand-in for the Baidu Panorama SDK's MKGeneralListener: told the result of the key permission
// check. The stand-in BMapManager checks no key, so it never calls it.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int error);
}
