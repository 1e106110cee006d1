/*
 * Hosts the Baidu navigation SDK's route-guide view inside a LinearLayout and forwards this
 * activity's resume, pause and destroy to the route guide manager, so guidance follows the
 * screen's lifecycle. The screen closes itself when the SDK reports that guidance has ended.
 */
package org.linphone.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/**
 * Turn-by-turn guidance along the route just planned (opened on route-plan message 8000 by
 * BdGuideActivity and the GPS part's live monitoring).
 */
public class ExtGpsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        ((LinearLayout) findViewById(R.id.activity_navigationdh)).addView(BaiduNaviManagerFactory.getRouteGuideManager()
                .onCreate(this, new IBNRouteGuideManager.OnNavigationListener() {
                    @Override
                    public void onNaviGuideEnd() {
                        finish();
                    }

                    // Every other SDK action is ignored.
                    @Override
                    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
                    }
                }));
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super.onResume(), and onPause below after super.onPause().
        BaiduNaviManagerFactory.getRouteGuideManager().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getRouteGuideManager().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guide manager is destroyed after the activity's own teardown, with true passed to
        // the SDK.
        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(true);
    }
}
