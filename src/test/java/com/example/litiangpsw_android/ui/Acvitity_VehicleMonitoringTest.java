package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.widget.TextView;

import com.example.litiangpsw_android.GpsScreens;
import com.example.litiangpsw_android.bean.ListCarBean;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Acvitity_VehicleMonitoringTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        Globle.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}", UserBean.class));
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    private ActivityController<Acvitity_VehicleMonitoring> monitorCar1() throws Exception {
        // One position record for car 1. Its panel string is the exact text the helper waits for,
        // and la/lo give the coordinates that end up in the street view title.
        server.reply("GpsService", "Xzcarwz2016", "[{\"carID\":\"1\",\"carNO\":\"粤A12345\",\"la\":\"23.1\",\"lo\":\"113.2\","
                + "\"la1\":\"23.1\",\"lo1\":\"113.2\",\"speed\":\"40\",\"direction\":\"2\",\"xhqd\":\"启动\",\"panel\":\"粤A12345 速度40km/h\"}]");
        // The car handed to the screen; its carID "1" is what the poll sends as carids.
        ListCarBean car = new Gson().fromJson("{\"carID\":\"1\",\"carNO\":\"粤A12345\",\"machineNO\":\"M1\",\"sfky\":\"1\","
                + "\"xhqd\":\"启动\",\"speed\":\"40\",\"la\":\"23.1\",\"lo\":\"113.2\"}", ListCarBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Acvitity_VehicleMonitoring.class)
                .putExtra(Acvitity_VehicleMonitoring.CARDATAKEY, car);
        ActivityController<Acvitity_VehicleMonitoring> controller = Robolectric.buildActivity(Acvitity_VehicleMonitoring.class, intent).setup();
        final TextView panel = controller.get().findViewById(R.id.activity_vehicle_monitoring_hcsj);
        // Seeing this text shows that at least one poll has been answered and rendered.
        GpsScreens.waitFor(() -> "粤A12345 速度40km/h".equals(panel.getText().toString()));
        return controller;
    }

    @Test
    public void monitoringPollsTheCarsPositionAndShowsItsPanel() throws Exception {
        ActivityController<Acvitity_VehicleMonitoring> controller = monitorCar1();

        assertEquals("1", server.lastCall("Xzcarwz2016").params.get("carids"));
        // Uid carries the user name 1060, not userID 7.
        assertEquals("1060", server.lastCall("Xzcarwz2016").params.get("Uid"));
        // Ends the screen's lifecycle inside the test, before tearDown settles threads and stops
        // the server.
        controller.pause().stop().destroy();
    }

    @Test
    public void streetViewLooksAtTheCarsPositionAndClosesWhereThereIsNone() throws Exception {
        ActivityController<Acvitity_VehicleMonitoring> controller = monitorCar1();
        // The click handler is called directly with a null view; it starts the street view screen
        // with the car's position.
        controller.get().onClickjiejing(null);
        Intent street = shadowOf(controller.get()).getNextStartedActivity();
        final Activity_Panorama panorama = Robolectric.buildActivity(Activity_Panorama.class, street).setup().get();

        GpsScreens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text).isShown());
        TextView title = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text);
        // The position is written longitude first: lo 113.2, then la 23.1.
        assertTrue(title.getText().toString().endsWith("113.2,23.1"));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the dialog closes the panorama screen, the case the test name calls having no
        // street view there.
        assertTrue(panorama.isFinishing());
        controller.pause().stop().destroy();
    }
}
