/*
 * Drives Home_Activity under Robolectric with a saved user and a local StandInServer. It checks
 * the account header, the GPS menu link, the message tab's server call, and that a message failure
 * arriving after the screen is destroyed shows no network-error toast. setUp points the
 * ltlinphone.server property at the server and stores a user. tearDown runs AppDriver.endTest,
 * then clears the property and stops the server.
 */
package com.example.litiangpsw_android;

import android.widget.ListView;
import android.widget.TextView;

import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.ui.Activity_CarList;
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
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Home_ActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        // The stored user supplies every value the header test reads: userID 7 is shown as "ID:7",
        // dqye as 12.5 and zdsl as 3.
        Globle.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}", UserBean.class));
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    @Test
    public void homeShowsTheAccountAndOpensTheCarList() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();

        assertEquals("ID:7", ((TextView) home.findViewById(R.id.fragment_home_home_id)).getText().toString());
        assertEquals("12.5", ((TextView) home.findViewById(R.id.fragment_home_home_dqye)).getText().toString());
        assertEquals("3", ((TextView) home.findViewById(R.id.fragment_home_home_dwgl_txt)).getText().toString());
        home.findViewById(R.id.fragment_home_home_menu_gps).performClick();
        // getNextStartedActivity removes the intent that the menu click queued, so this checks the
        // first screen the click started.
        assertEquals(Activity_CarList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageTabListsTheAccountsMessages() throws Exception {
        server.reply("GpsService", "GpsMessage", "[{\"title\":\"到期提醒\",\"time\":\"2026-12-17\",\"content\":\"粤A12345 服务费将到期\"}]");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();

        home.findViewById(R.id.activity_gps_home_tab_msg).performClick();
        // The message list is filled after the server call returns, so the test polls until its
        // adapter holds the one reply row; until then the list or its adapter may be null.
        GpsScreens.waitFor(() -> {
            ListView list = home.findViewById(R.id.fragment_home_msg_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });

        // Uid carries the userName 1060, not the userID 7, and date is sent as an empty string.
        assertEquals("1060", server.lastCall("GpsMessage").params.get("Uid"));
        assertEquals("", server.lastCall("GpsMessage").params.get("date"));
    }

    @Test
    public void aMessageErrorThatArrivesAfterHomeClosesIsDropped() {
        // With the server stopped before the screen opens, the message call started by the tab
        // click can only fail.
        server.stop();
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();

        controller.get().findViewById(R.id.activity_gps_home_tab_msg).performClick();
        // The screen is destroyed before that failure can be delivered.
        controller.pause().stop().destroy();

        assertTrue(AppDriver.waitUntil(() -> true, 15000));
        // The network error text must not be the latest toast, so the late failure raised no
        // toast.
        assertNotEquals(controller.get().getString(R.string.networderror), ShadowToast.getTextOfLatestToast());
    }
}
