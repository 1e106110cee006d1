// Stand-in for the Baidu Navigation SDK's IBNRoutePlanManager: plans a route and reports its
// progress to the caller's handler as message codes.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {
    int MSG_ROUTE_PLAN_START = 1000;
    int MSG_ROUTE_PLAN_SUCCESS = 1002;
    int MSG_ROUTE_PLAN_FAILED = 1003;
    int MSG_ROUTE_PLAN_TO_NAVI = 8000;

    /** False when planning cannot start: engine not initialised, fewer than two nodes, or a null one. */
    boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
