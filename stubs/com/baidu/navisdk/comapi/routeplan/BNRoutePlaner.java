// Stand-in for the Baidu Navigation SDK's BNRoutePlaner: holds the latest route planning request
// (set by the route plan manager, its end moved by the guide manager), null before any.
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanRequest;

public class BNRoutePlaner {
    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();
    private volatile RoutePlanRequest request;

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    public RoutePlanRequest getRoutePlanRequest() {
        return request;
    }

    public void setRoutePlanRequest(RoutePlanRequest request) {
        this.request = request;
    }
}
