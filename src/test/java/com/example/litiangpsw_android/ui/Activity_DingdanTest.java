package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_DingdanTest {
    /**
     * Canned GpsWxOrder reply. Its out_trade_no "T1" is what the later GpsWxOrderQuery call must
     * send back, as the first test checks.
     */
    private static final String ORDER = "{\"out_trade_no\":\"T1\",\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
            + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        // Stored user 1060 is the account whose name shows up inside the order number prefix
        // "GPSW|1060|".
        Globle.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}", UserBean.class));
        // Every test places an order, so the order reply is set here; each test sets its own
        // GpsWxOrderQuery reply.
        server.reply("GpsService", "GpsWxOrder", ORDER);
    }

    @After
    public void tearDown() {
        // Lets the screens' pending calls be answered before the server stops, then drops their
        // event bus registrations.
        AppDriver.endTest();
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /** Asks for a top-up of 10 yuan and places its WeChat order. */
    private ActivityController<Activity_Dingdan> orderTopUp() throws Exception {
        Activity_Redcharge recharge = Robolectric.buildActivity(Activity_Redcharge.class).setup().get();
        ((EditText) recharge.findViewById(R.id.activity_redcharge_czje)).setText("10");
        recharge.findViewById(R.id.activity_redcharge_bt).performClick();
        // The recharge button starts the order screen for a result, and its intent is passed on
        // unchanged, so the typed amount reaches Activity_Dingdan.
        Intent order = shadowOf(recharge).getNextStartedActivityForResult().intent;
        ActivityController<Activity_Dingdan> controller = Robolectric.buildActivity(Activity_Dingdan.class, order).setup();
        controller.get().findViewById(R.id.activity_dingdan_bt).performClick();
        // The test takes the button being enabled again as the sign that the GpsWxOrder call has
        // been answered and handled.
        GpsScreens.waitFor(() -> controller.get().findViewById(R.id.activity_dingdan_bt).isEnabled());
        return controller;
    }

    @Test
    public void topUpOrdersAWeChatPaymentAndReportsItPaid() throws Exception {
        server.reply("GpsService", "GpsWxOrderQuery", "1");
        ActivityController<Activity_Dingdan> controller = orderTopUp();

        StandInServer.Call call = server.lastCall("GpsWxOrder");
        assertTrue(call.params.get("out_trade_no").startsWith("GPSW|1060|"));
        // The typed "10" is sent as total_fee "10.0".
        assertEquals("10.0", call.params.get("total_fee"));
        // Pausing and resuming stands for coming back from the payment app; the resume is what
        // starts the order query.
        controller.pause().resume();
        GpsScreens.waitFor(() -> shadowOf(controller.get()).getResultCode() == Activity_Dingdan.ZFZT_SUCCESS);
        assertEquals("T1", server.lastCall("GpsWxOrderQuery").params.get("out_trade_no"));
    }

    @Test
    public void aClosedTradeIsShownAndReturnedAsClosed() throws Exception {
        server.reply("GpsService", "GpsWxOrderQuery", "2");
        ActivityController<Activity_Dingdan> controller = orderTopUp();

        controller.pause().resume();
        // With query reply "2" the screen does not finish on its own; it waits on a dialog until
        // the confirm button is pressed.
        GpsScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(controller.get().isFinishing());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(Activity_Dingdan.ZFZT_CLOSED, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
    }
}
