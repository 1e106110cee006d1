// Stand-in for the Baidu Navigation SDK's RoutePlanNodes: the start and end of a planned route.
package com.baidu.navisdk.comapi.routeplan.v2;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

public class RoutePlanNodes {
    public final BNRoutePlanNode startNode;
    public final BNRoutePlanNode endNode;

    public RoutePlanNodes(BNRoutePlanNode startNode, BNRoutePlanNode endNode) {
        this.startNode = startNode;
        this.endNode = endNode;
    }
}
