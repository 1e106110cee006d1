// Stand-in for the Baidu Navigation SDK's BaiduNaviManagerFactory and the managers it hands out.
// The stand-in has no routing engine, maps or voice: initialisation always succeeds (it needs no
// storage and checks no key); route planning needs an initialised engine and two or more nodes, records the
// request in BNRoutePlaner and reports start, then failed for a node off the globe, else success
// and to-navi; guidance is a plain empty view whose back press ends it; TTS is silent.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanNodes;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanRequest;

import java.util.List;

public class BaiduNaviManagerFactory {
    private static volatile boolean inited;

    private static final IBaiduNaviManager NAVI = new IBaiduNaviManager() {
        @Override
        public void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener) {
            listener.initStart();
            inited = true;
            listener.initSuccess();
        }
    };

    private static final IBNTTSManager TTS = new IBNTTSManager() {
        @Override
        public void initTTS(BNTTsInitConfig config) {
        }
    };

    private static final IBNRoutePlanManager ROUTE_PLAN = new IBNRoutePlanManager() {
        @Override
        public boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            if (!inited || nodes == null || nodes.size() < 2 || nodes.contains(null)) {
                return false;
            }
            BNRoutePlanNode start = nodes.get(0), end = nodes.get(nodes.size() - 1);
            BNRoutePlaner.getInstance().setRoutePlanRequest(new RoutePlanRequest(new RoutePlanNodes(start, end)));
            if (handler == null) {
                return true;
            }
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_START);
            for (BNRoutePlanNode node : nodes) {
                if (Math.abs(node.getLatitude()) > 90 || Math.abs(node.getLongitude()) > 180) {
                    handler.sendEmptyMessage(MSG_ROUTE_PLAN_FAILED);
                    return true;
                }
            }
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_SUCCESS);
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_TO_NAVI);
            return true;
        }
    };

    private static final IBNRouteGuideManager ROUTE_GUIDE = new IBNRouteGuideManager() {
        private OnNavigationListener listener;

        @Override
        public View onCreate(Activity activity, OnNavigationListener listener) {
            this.listener = listener;
            return new FrameLayout(activity);
        }

        /** Moves the end of the current route to the new node. */
        @Override
        public void resetEndNodeInNavi(BNRoutePlanNode endNode) {
            RoutePlanRequest current = BNRoutePlaner.getInstance().getRoutePlanRequest();
            if (current != null && endNode != null) {
                BNRoutePlaner.getInstance().setRoutePlanRequest(
                        new RoutePlanRequest(new RoutePlanNodes(current.getRouteNodes().startNode, endNode)));
            }
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean isNeedResetNavi) {
            listener = null;
        }

        /** No quit dialog is shown: guidance ends at once. */
        @Override
        public void onBackPressed(boolean isDisplayQuitDialog) {
            if (listener != null) {
                listener.onNaviGuideEnd();
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }
    };

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE;
    }
}
