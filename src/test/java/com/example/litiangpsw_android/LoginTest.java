/*
 * Exercises the Login screen against a local StandInServer. A successful GpsLogin stores the user
 * and opens Home_Activity, while a refused one toasts the server's retun_msg. The trial-account
 * button signs in after a cancelled attempt. A GpsConfig reply with another verName offers an
 * update dialog that starts UpdataService. Globle_Mode.configBean and Login.isShowUpdate are
 * static and outlive each test, so tearDown resets both.
 */
package com.example.litiangpsw_android;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.Globle_Mode;
import com.example.litianlibray.service.UpdataService;
import com.example.ltlinphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        // Reset so every test starts from the same static state, with no cached config and the
        // update flag down.
        Globle_Mode.configBean = null;
        Login.isShowUpdate = false;
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /**
     * Only starts the login and returns at once; the server call finishes later, so callers must
     * wait for its outcome.
     */
    private Login logIn(String user, String psw) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_ed_user)).setText(user);
        ((EditText) login.findViewById(R.id.activity_login_ed_psw)).setText(psw);
        login.findViewById(R.id.activity_login_bt).performClick();
        return login;
    }

    @Test
    public void loginStoresTheUserAndOpensTheGpsHome() throws Exception {
        server.reply("GpsService", "GpsLogin", "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}");

        final Login login = logIn("1060", "123456");
        // The test waits for the screen to finish, then checks the intent it started and the user
        // it stored.
        GpsScreens.waitFor(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", Globle.getUser(login).getUserID());
        // The password typed in is sent as the Ups parameter.
        assertEquals("123456", server.lastCall("GpsLogin").params.get("Ups"));
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStoresNoUser() throws Exception {
        server.reply("GpsService", "GpsLogin", "{\"retun_code\":\"400\",\"retun_msg\":\"密码错误\"}");

        final Login login = logIn("1060", "bad");
        // The toast must carry the server's retun_msg text exactly.
        GpsScreens.waitFor(() -> server.lastCall("GpsLogin") != null && "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A refused login leaves no stored user and starts no screen.
        assertNull(Globle.getUser(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theTrialAccountSignsInAfterACancelledLogin() throws Exception {
        server.reply("GpsService", "GpsLogin", "{\"retun_code\":\"400\",\"retun_msg\":\"密码错误\"}");
        final Login login = logIn("1060", "bad");
        // The progress dialog's cancel animation never ends here, so its cancel listener is called as it would be.
        Dialog progress = ShadowDialog.getLatestDialog();
        shadowOf(progress).getOnCancelListener().onCancel(progress);
        // The success reply is set only after settle, so the cancelled attempt runs while the
        // refusal is still the reply.
        AppDriver.settle();

        server.reply("GpsService", "GpsLogin", "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}");
        // AppDriver.find looks up the trial-account view by its shown text; that sign-in calls
        // GpsLogin and gets the success body set just above.
        AppDriver.find(login.getWindow().getDecorView(), "委外体验帐号").performClick();
        GpsScreens.waitFor(login::isFinishing);

        assertEquals(Home_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfigWithAnotherVersionOffersToDownloadItsApk() throws Exception {
        // A null config makes the new Login fetch GpsConfig; the wait below for a non-null
        // configBean depends on this.
        Globle_Mode.configBean = null;
        server.reply("GpsService", "GpsConfig", "{\"verName\":\"3.0.3\",\"apk\":\"http://127.0.0.1/gps.apk\"}");
        Robolectric.buildActivity(Login.class).setup();
        // Waits 500 ms past the config's arrival so that an update dialog, if one followed, would
        // have time to show; the test expects none for verName 3.0.3.
        final long settled = System.currentTimeMillis() + 500;
        GpsScreens.waitFor(() -> Globle_Mode.configBean != null && System.currentTimeMillis() > settled);
        assertNull(ShadowDialog.getLatestDialog());

        // Cleared again so the second Login fetches the 3.1.0 config instead of keeping the first
        // one.
        Globle_Mode.configBean = null;
        server.reply("GpsService", "GpsConfig", "{\"verName\":\"3.1.0\",\"apk\":\"http://127.0.0.1/gps.apk\"}");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        GpsScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        // Confirming the dialog starts UpdataService with the config's apk URL under the
        // appDownUrlKey extra.
        Intent service = shadowOf(login).getNextStartedService();
        assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://127.0.0.1/gps.apk", service.getStringExtra("appDownUrlKey"));
    }
}
