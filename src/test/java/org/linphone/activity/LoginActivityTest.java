/*
 * Checks the member login of LoginActivity against scripted "Login" replies. Code 500 stores the
 * user, finishes the login screen and opens LinphoneActivity. Code 400 shows the server's
 * retun_msg as a toast, stores nothing, and keeps the login screen open.
 */
package org.linphone.activity;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.mode.Globle_Mode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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

    @Test
    public void memberLoginAcceptedStoresTheUserAndOpensTheMainScreen() {
        // Code 500 marks an accepted login, and the reply echoes the username and password.
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"13800000000\",\"password\":\"123456\"}");

        Activity login = AppDriver.memberLogin("13800000000", "123456");

        // The password typed into the form goes out as the "pwd" param.
        assertEquals("123456", server.lastCall("Login").params.get("pwd"));
        assertEquals("13800000000", Globle_Mode.getLocalUser(context).getUsername());
        assertTrue(login.isFinishing());
        // The main screen is started from the login activity, which then finishes.
        assertEquals(LinphoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberLoginRefusedShowsTheServersMessage() {
        server.reply("CallService", "Login", "{\"retun_code\":400,\"retun_msg\":\"密码错误\"}");

        Activity login = AppDriver.memberLogin("13800000000", "wrong");

        // The toast shows retun_msg exactly as the server sent it.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Globle_Mode.getLocalUser(context));
        // After a refusal the screen stays open, so the user can try again.
        assertFalse(login.isFinishing());
    }
}
