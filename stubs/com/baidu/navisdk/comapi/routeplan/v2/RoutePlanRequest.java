// Stand-in for the Baidu Navigation SDK's RoutePlanRequest: one route planning request.
package com.baidu.navisdk.comapi.routeplan.v2;

public class RoutePlanRequest {
    private final RoutePlanNodes nodes;

    public RoutePlanRequest(RoutePlanNodes nodes) {
        this.nodes = nodes;
    }

    public RoutePlanNodes getRouteNodes() {
        return nodes;
    }
}
