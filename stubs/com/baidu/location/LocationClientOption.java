// Stand-in for the Baidu Location SDK's LocationClientOption. The coordinate type is not applied:
// the stand-in reports the platform's coordinates as they are.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        /** GPS and network fixes. */
        Hight_Accuracy,
        /** GPS fixes only. */
        Device_Sensors
    }

    int scanSpan;
    boolean openGps;
    LocationMode locationMode;
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; under 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }
}
