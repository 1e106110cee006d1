package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;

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

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_XuFeiCarListTest {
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

    @Test
    public void renewalListOffersEveryCarForRenewal() throws Exception {
        // The test expects this data to give three rows, the second being machine M2.
        server.reply("GpsService", "CarList", Activity_CarListTest.CARS);
        final Activity_XuFeiCarList screen = Robolectric.buildActivity(Activity_XuFeiCarList.class).setup().get();
        final ListView list = screen.findViewById(R.id.activity_xu_fei_list);
        // Waits until the adapter exists and holds all three cars, so the reply has been parsed
        // before a row is built.
        GpsScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Building row 1 straight from the adapter, with a throwaway parent, exercises the button
        // listener the adapter sets, without the ListView having to lay out its rows.
        list.getAdapter().getView(1, null, new FrameLayout(screen)).findViewById(R.id.adapter_xufei_list_item_btn).performClick();

        Intent renewal = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_CarXuFei.class.getName(), renewal.getComponent().getClassName());
        // The car passed under CARDATAKEY is the second row's car, not the first, which shows the
        // click is tied to its own row.
        assertEquals("M2", ((ListCarBean) renewal.getParcelableExtra(Activity_CarXuFei.CARDATAKEY)).getMachineNO());
    }
}
