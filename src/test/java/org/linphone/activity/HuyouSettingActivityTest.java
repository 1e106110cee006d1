/*
 * Checks that signing out from the settings screen, reached through the Mine tab of the main
 * screen, removes the stored user and sends the app to the visitor page. Each test starts with an
 * empty login store and a fresh server. The server's base URL is put into the "ltlinphone.server"
 * system property, so the app's remote calls go to it. Teardown clears the login again, so no user
 * carries over into the next test.
 */
package org.linphone.activity;

import android.content.Context;

import com.example.ltlinphone.R;
import com.google.gson.Gson;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.beans.FragmentsAvailable;
import org.linphone.beans.UserBean;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.SPUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuyouSettingActivityTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
        // The property is set before any activity is built, so calls made while an activity is
        // being set up already reach this server.
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        Globle_Mode.clearLogin(context);
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        Globle_Mode.clearLogin(context);
        server.stop();
    }

    @Test
    public void logoutFromTheMineTabsSettingsClearsTheUserAndShowsTheVisitorPage() {
        // A stored user without a server version (androidVer) must not break the settings screen.
        Globle_Mode.saveUserInfoToLocal(context, new Gson().fromJson("{\"username\":\"13800000000\",\"password\":\"123456\"}", UserBean.class));
        // The flag is stored before LinphoneActivity is built, so the main screen's setup reads it
        // as already set.
        SPUtils.put(context, "policy", true);
        LinphoneActivity main = Robolectric.buildActivity(LinphoneActivity.class).setup().get();
        main.changeCurrentFragment(FragmentsAvailable.MINE, null);
        // The Mine fragment's views can appear after the tab change returns, so the test waits up
        // to 10000 ms for the settings row. Clicking before it exists would throw on a null view.
        AppDriver.waitUntil(() -> main.findViewById(R.id.fragment_mine_layout_setting) != null, 10000);
        main.findViewById(R.id.fragment_mine_layout_setting).performClick();
        // Robolectric records started activities but does not launch them, so the intent recorded
        // by the click is built here into a real HuyouSettingActivity.
        HuyouSettingActivity settings = Robolectric.buildActivity(HuyouSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.activity_huyou_setting_btn_exit_account).performClick();
        AppDriver.waitUntil(settings::isFinishing, 10000);

        assertNull(Globle_Mode.getLocalUser(context));
        assertTrue(settings.isFinishing());
        // Signing out finishes both screens, and VisitorActivity is started from the main
        // activity, not from the settings screen.
        assertTrue(main.isFinishing());
        assertEquals(VisitorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
