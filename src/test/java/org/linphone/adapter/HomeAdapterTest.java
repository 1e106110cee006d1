/*
 * Checks that HomeAdapter routes each menu tile by its label and url. With a saved login, the
 * server's menu_v2 reply supplies five tiles in one group, and each tap is matched against the
 * activity it starts. setUp points the app at a new server through the ltlinphone.server property
 * and clears any login. tearDown ends the driven activity, clears the login again and stops the
 * server, so tests share no session. The last steps switch to the tempuser account to show that a
 * gated tile leads to LoginActivity, and that the door-access tile selects a bottom-navigation tab
 * instead of starting a screen.
 */
package org.linphone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.example.litiangpsw_android.Login;
import com.example.ltlinphone.R;
import com.google.gson.Gson;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.AppDriver;
import org.linphone.activity.LinphoneActivity;
import org.linphone.activity.LoginActivity;
import org.linphone.activity.WebActivity;
import org.linphone.activity.kd.KdManageActivity;
import org.linphone.activity.shop.ShopMainActivity;
import org.linphone.beans.UserBean;
import org.linphone.mode.Globle_Mode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home menu tiles open the screens their labels name (HomeAdapter's routing). */
@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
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

    /**
     * Returns the intent that the tap started; Robolectric's getNextStartedActivity removes it
     * from the queue, so each call sees only what its own tap opened.
     */
    private static Intent tap(LinphoneActivity main, String label) {
        AppDriver.clickItemWithText(main.getWindow().getDecorView(), label);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheScreensOfTheirLabelsAndVisitorsGetTheLoginScreen() {
        Globle_Mode.saveUserInfoToLocal(context, new Gson().fromJson("{\"username\":\"13800000000\",\"password\":\"123456\"}", UserBean.class));
        // Only the help tile has a url, and that is what sends it to WebActivity with the url in
        // the url_data bundle; the other tiles route by text alone.
        server.reply("CallService", "menu_v2", "{\"retun_code\":500,\"adv\":[],\"menu\":[{\"text\":\"常用\",\"data\":["
                + "{\"text\":\"卫星定位\"},{\"text\":\"商城\"},{\"text\":\"工单管理\"},{\"text\":\"社区门禁\"},"
                + "{\"text\":\"帮助中心\",\"url\":\"http://127.0.0.1/help\"}]}]}");
        LinphoneActivity main = AppDriver.startMain(new Intent(Intent.ACTION_MAIN));
        View screen = main.getWindow().getDecorView();
        // Waits up to 10000 ms for the menu reply to be rendered before any tile is tapped.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(screen).contains("帮助中心"), 10000));

        assertEquals(Login.class.getName(), tap(main, "卫星定位").getComponent().getClassName());
        assertEquals(ShopMainActivity.class.getName(), tap(main, "商城").getComponent().getClassName());
        assertEquals(KdManageActivity.class.getName(), tap(main, "工单管理").getComponent().getClassName());
        Intent web = tap(main, "帮助中心");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help", web.getBundleExtra("url_data").getString("url"));

        // A visitor's gated tile asks for a login instead.
        Globle_Mode.userBean = new Gson().fromJson("{\"username\":\"tempuser\"}", UserBean.class);
        assertEquals(LoginActivity.class.getName(), tap(main, "商城").getComponent().getClassName());

        // This tile starts no activity, so the check reads the selected navigation item instead of
        // an intent.
        AppDriver.clickItemWithText(screen, "社区门禁");
        assertEquals(R.id.navigation_key, ((BottomNavigationView) main.findViewById(R.id.main_navigation)).getSelectedItemId());
    }
}
