/*
 * Opens the main screen as a logged-in user, switches to the fcw tab and checks that its 积分充值
 * entry starts FcwV2RechargeActivity. The user is saved in setUp before the activity starts, since
 * the tab's content depends on the login. tearDown clears the login and the ltlinphone.server
 * property, so neither carries into another test.
 */
package org.linphone.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.example.ltlinphone.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.AppDriver;
import org.linphone.activity.LinphoneActivity;
import org.linphone.activity.fcw_v2.FcwV2RechargeActivity;
import org.linphone.beans.UserBean;
import org.linphone.mode.Globle_Mode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcwHomeFragmentTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        Globle_Mode.saveUserInfoToLocal(context, new Gson().fromJson("{\"username\":\"13800000000\",\"password\":\"123456\"}", UserBean.class));
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        Globle_Mode.clearLogin(context);
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    @Test
    public void theFcwTabOpensThePointsPurchase() {
        LinphoneActivity activity = AppDriver.startMain(new Intent(Intent.ACTION_MAIN));
        ((BottomNavigationView) activity.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.navigation_fcw);
        // Runs the main looper's pending work so that the fragment for the newly selected tab is
        // attached and its views exist before the label is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        AppDriver.find(activity.getWindow().getDecorView(), "积分充值").performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FcwV2RechargeActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen is opened without any dqjf extra.
        assertFalse(next.hasExtra("dqjf"));
    }
}
