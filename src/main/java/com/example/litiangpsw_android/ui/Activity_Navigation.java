/*
 * Hosts the Baidu route-guidance view and keeps its destination following a tracked car. Intent
 * extras give the starting end point and the car. While the activity is resumed, a Timer polls
 * Car_Mode for that car every 15 seconds after a 2-second delay, and results are posted to
 * handler. When the car is more than 500 m from the current end point, end_Local and the
 * navigation end node move to it. Lifecycle, back and configuration events are passed on to the
 * route guide manager.
 */
package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.CarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Car_Mode;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_Navigation extends BaseActivity
{
    /**
     * Bundle keys read by initData: a serializable route node and a parcelable car.
     */
    public static final String ROUTE_PLAN_NODE="routePlanNode";
    public static final String CARDATAKEY="carky";
    
    /**
     * Non-null only between startGetCarDataTimer and cancalGetDataTimer.
     */
    private Timer timer;
    private CarBean carBean;
    private Handler handler;
    /**
     * Current navigation destination, compared with each polled car position.
     */
    private LatLng end_Local;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        
        initView();
        initData();
        initNavigation();
        // Created in onCreate before any poll can run, since the timer only starts in onResume.
        handler=new Handler();
        Log.e(getPackageName(),"onCreate");
    }

    /**
     * 初始化传跳转传过来的值
     */
    private void initData()
    {
        Intent intent=getIntent();
        if(intent==null)return;
        Bundle bundle=intent.getExtras();
        // The carBean==null test keeps an already loaded car from being replaced by the extras.
        if(bundle!=null&&carBean==null)
        {
            BNRoutePlanNode niRoutePlanNode = (BNRoutePlanNode) bundle.getSerializable(ROUTE_PLAN_NODE);
            carBean=bundle.getParcelable(CARDATAKEY);
            // Without a route node end_Local stays null until the first poll sets the end node.
            if(niRoutePlanNode!=null)
            {
                end_Local=new LatLng(niRoutePlanNode.getLatitude(),niRoutePlanNode.getLongitude());
            }
        }
    }
    
    
    /**
     * 初始化导航
     */
    private void initNavigation()
    {
    }
    
    
    //---------------------------------------上面是初始化,下面是业务逻辑-----------------------------------------------------
    
    
    
    private View bd_View;//百度导航的view
    private LinearLayout lin_root;
    /**
     * 初始化百度导航的view
     */
    private void initView()
    {
        // The guide manager creates the navigation view; when guidance ends, the activity
        // finishes.
        bd_View = BaiduNaviManagerFactory.getRouteGuideManager().onCreate(this, new IBNRouteGuideManager.OnNavigationListener() {

            @Override
            public void onNaviGuideEnd() {
                //退出导航
                Activity_Navigation.this.finish();
            }

            @Override
            public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            }
        });
        lin_root=(LinearLayout)findViewById(R.id.activity_navigationdh);
        lin_root.addView(bd_View);
    }
    
    
    /**
     * 开启定时器更新车辆数据
     */
    public void startGetCarDataTimer()
    {
        // Cancels any running timer first, so repeated resumes never leave two pollers running.
        cancalGetDataTimer();
        timer=new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                UserBean userBean= Globle.getUser(getApplicationContext());
                // Runs on the timer thread; with no stored user this tick is skipped and the next
                // one tries again.
                if(userBean==null)return;
                Car_Mode.getCarDataListener(getApplicationContext(),userBean.getUserName(), userBean.getPassword(), carBean.getCarID(), new Car_Mode.ongetCarListener()
                {
                    @Override
                    public void getCarListener(final boolean retCode,final ArrayList<CarBean> carBeans,final String retStr)
                    {
                        handler.post(() -> {
                            if(retCode)
                            {
                                if(carBeans!=null&&carBeans.size()>0)
                                {
                                    // The first returned car replaces carBean, so later polls use
                                    // its id. Its la and lo strings are parsed as latitude and
                                    // longitude.
                                    carBean=carBeans.get(0);
                                    LatLng latLng=new LatLng(Double.parseDouble(carBean.getLa()),Double.parseDouble(carBean.getLo()));
                                    if(end_Local!=null)
                                    {
                                        double juli=DistanceUtil.getDistance(latLng,end_Local);
                                        // Example: a car 620 m from end_Local moves the end node
                                        // to the car and reroutes, while at 480 m nothing changes,
                                        // so small moves do not trigger a new route.
                                        if(juli>500)
                                        {
                                            LiTianUtil.showToast(getApplication(),"追踪车辆变化超过500米，重新规划线路后继续追踪 ",Toast.LENGTH_SHORT);
                                            end_Local=latLng;
                                            BaiduNaviManagerFactory.getRouteGuideManager().resetEndNodeInNavi(new BNRoutePlanNode(latLng.longitude,latLng.latitude,null,null,3));
                                        }
                                    }else
                                    {
                                        // With no end point yet, the first position becomes the
                                        // destination without a distance check.
                                        end_Local=latLng;
                                        BaiduNaviManagerFactory.getRouteGuideManager().resetEndNodeInNavi(new BNRoutePlanNode(latLng.longitude,latLng.latitude,null,null,3));
                                    }
                                }
                            }else
                            {
                                LiTianUtil.showToast(getApplication(),retStr,Toast.LENGTH_SHORT);
                            }
                        });
                    }
                    @Override
                    public void netWorkErr()
                    {
                        handler.post(() -> {
                            LiTianUtil.showToast(getApplication(),getString(R.string.networderror),Toast.LENGTH_SHORT);
                        });
                    }
                    @Override
                    public void netConnectTimeOut()
                    {
                        handler.post(() -> {
                            LiTianUtil.showToast(getApplication(),getString(R.string.conntionout),Toast.LENGTH_SHORT);
                        });
                    }
                });
            }
        },2000,15000);
    }
    
    /**
     * 暂停更新车辆数据定时器
     */
    public void cancalGetDataTimer()
    {
        if(timer!=null)
        {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so the field is cleared and each start
            // builds a new one.
            timer=null;
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        BaiduNaviManagerFactory.getRouteGuideManager().onResume();
        // Polling runs only while the activity is resumed; onPause stops it.
        startGetCarDataTimer();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        cancalGetDataTimer();
        BaiduNaviManagerFactory.getRouteGuideManager().onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        BaiduNaviManagerFactory.getRouteGuideManager().onStop();
        Log.e(getPackageName(),"onStop");

    }

    @Override
    public void onBackPressed()
    {
        // Back presses go to the guide manager instead of finishing the activity directly.
        BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        BaiduNaviManagerFactory.getRouteGuideManager().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling this again is harmless because cancalGetDataTimer ignores a null timer.
        cancalGetDataTimer();
        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(true);
        Log.e(getPackageName(),"onDestroy");
    }
}
