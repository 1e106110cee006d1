/*
 * Tests the "contact" JavaScript bridge of Activity_WebView. A call to payNamePswMoneyStyStyle
 * starts the order screen for a result, with type DINGDANTYPE_HD and the given order number. A
 * ZFZT_SUCCESS result is then fed back. When the paying account differs from the stored user 1060,
 * the app signs that account in through GpsLogin. For the same account, no login call is made and
 * the stored session stays.
 */
package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_WebViewTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        Globle.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}", UserBean.class));
        // Account 2001 with userID 9 is what a successful GpsLogin would store in place of user
        // 1060.
        server.reply("GpsService", "GpsLogin", "{\"userName\":\"2001\",\"password\":\"pw\",\"userID\":\"9\",\"dqye\":\"0\",\"zdsl\":\"1\"}");
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /** The page's script pays an activity fee for the given account; the order screen reports it paid. */
    private Activity_WebView payFromPage(String userid) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_WebView.class)
                .putExtra(Activity_WebView.OPENURLKEY, "http://127.0.0.1/activity.html");
        Activity_WebView page = Robolectric.buildActivity(Activity_WebView.class, open).setup().get();
        // The bridge object is taken from the WebView's shadow and called directly, so no page
        // script needs to run.
        Activity_WebView.Contact contact = (Activity_WebView.Contact) shadowOf((WebView) page.findViewById(R.id.activity_web_view_webview))
                .getJavascriptInterface("contact");
        // Arguments: the paying account, its password "pw", amount 20, order number "HD42" and a
        // label.
        contact.payNamePswMoneyStyStyle(userid, "pw", 20, "HD42", "活动报名");
        ShadowActivity.IntentForResult order = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Activity_Dingdan.DINGDANTYPE_HD, order.intent.getIntExtra(Activity_Dingdan.DINGDAN_TYPE_KEY, 0));
        assertEquals("HD42", order.intent.getStringExtra(Activity_Dingdan.DDDH_KEY));
        // Hands back ZFZT_SUCCESS as if the order screen had returned it; that result starts the
        // account check.
        shadowOf(page).receiveResult(order.intent, Activity_Dingdan.ZFZT_SUCCESS, null);
        return page;
    }

    @Test
    public void aPaymentForAnotherAccountSignsThatAccountIn() throws Exception {
        final Activity_WebView page = payFromPage("2001");

        GpsScreens.waitFor(() -> "2001".equals(Globle.getUser(page).getUserName()));
        // The password of the paying account goes out as parameter Ups.
        assertEquals("pw", server.lastCall("GpsLogin").params.get("Ups"));
    }

    @Test
    public void aPaymentForTheSignedInAccountKeepsItsSession() throws Exception {
        Activity_WebView page = payFromPage("1060");

        // The condition already holds, so this only lets any login call started by the result show
        // up before the check that none was made.
        GpsScreens.waitFor(() -> true);
        assertNull(server.lastCall("GpsLogin"));
        assertEquals("7", Globle.getUser(page).getUserID());
    }
}
