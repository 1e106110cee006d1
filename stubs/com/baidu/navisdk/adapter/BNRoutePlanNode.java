// Stand-in for the Baidu Navigation SDK's BNRoutePlanNode: a route start, end or via point, built
// longitude first; Serializable so it can travel in a Bundle. Description and coordinate type are
// not kept (the stand-in plans no real route).
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    private final double mLongitude;
    private final double mLatitude;
    public final String mName;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coordinateType) {
        mLongitude = longitude;
        mLatitude = latitude;
        mName = name;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }
}
