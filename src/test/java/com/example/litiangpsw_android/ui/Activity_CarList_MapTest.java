/*
 * Opens Activity_CarList_Map with a saved user and the shared CARS fixture, then waits for the map
 * markers. It then checks that the refresh button is disabled during a reload and enabled again
 * when the reload fails.
 */
package com.example.litiangpsw_android.ui;

import com.baidu.mapapi.map.MapView;
import com.example.litiangpsw_android.GpsScreens;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.ltlinphone.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class Activity_CarList_MapTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        Globle.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}", UserBean.class));
        // The first-run guide was seen before.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyUserInfo", 0).edit()
                .putInt(Activity_CarList_Map.class.getName(), 0).commit();
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    @Test
    public void fleetMapMarksEveryCarInServiceAndRefreshesAgainAfterAFailure() throws Exception {
        server.reply("GpsService", "CarList", Activity_CarListTest.CARS);
        final Activity_CarList_Map map = Robolectric.buildActivity(Activity_CarList_Map.class).setup().get();
        final MapView mapView = map.findViewById(R.id.activity_car_list_baiduMap);
        // There are two overlays, for cars 1 and 2 in service; car 3, with sfky 0, gets none.
        GpsScreens.waitFor(() -> mapView.getMap().getOverlays().size() == 2);

        // The next CarList reply is an error body, so the refresh below fails.
        server.reply("GpsService", "CarList", "{\"retun_code\":\"400\",\"retun_msg\":\"busy\"}");
        map.findViewById(R.id.activity_car_list_map_refresh).performClick();
        // The button is disabled during the click itself, before any reply arrives.
        assertFalse(map.findViewById(R.id.activity_car_list_map_refresh).isEnabled());
        // After the failed reload the button must be enabled again; if it stayed disabled, this
        // wait would time out.
        GpsScreens.waitFor(() -> map.findViewById(R.id.activity_car_list_map_refresh).isEnabled());
    }
}
