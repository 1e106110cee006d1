/*
 * Follows a first launch with no stored user, in which the main screen at once starts
 * VisitorActivity. From there the visitor either browses, which signs in through "Login" as
 * tempuser and returns to LinphoneActivity, or chooses to log in, which opens the same tempuser
 * session and then starts LoginActivity. Both paths end by typing a phone number on the login
 * screen. They then check that a "random" request goes out for that number while the tempuser
 * session is active.
 */
package org.linphone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.ltlinphone.R;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.fragment.PhoneLoginFragmentTest;
import org.linphone.mode.Globle_Mode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.linphone.activity.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** A fresh start leads to the visitor page; browsing signs in as "tempuser", whom gated tiles send to the login. */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {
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
    public void freshStartBrowsesAsTempuserAndGatedTileLeadsToPhoneLogin() {
        LinphoneActivity first = AppDriver.startMain(new Intent(Intent.ACTION_MAIN));
        // Because setUp cleared the login store, the first activity the main screen starts is the
        // visitor page.
        assertEquals(VisitorActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // These replies are registered after the first start and before browsing, which is the
        // step that sends "Login" and then loads the menu.
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"tempuser\",\"password\":\"\"}");
        server.reply("CallService", "menu_v2", "{\"retun_code\":500,\"adv\":[],\"menu\":[{\"text\":\"常用\",\"data\":[{\"text\":\"商城\"}]}]}");
        Activity visitor = AppDriver.browseAsVisitor();
        assertTrue(visitor.isFinishing());
        // lastCall(...).username is the username the request was made under, kept apart from its
        // params.
        assertEquals("tempuser", server.lastCall("Login").username);
        assertEquals("tempuser", Globle_Mode.getLocalUser(context).getUsername());
        Intent next = shadowOf(visitor).getNextStartedActivity();
        assertEquals(LinphoneActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent the visitor page started, as Android would do.
        LinphoneActivity main = AppDriver.startMain(next);
        View screen = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> AppDriver.texts(screen).contains("商城"), 10000));
        // Tapping a gated tile as tempuser starts LoginActivity instead of the tile's own screen.
        AppDriver.clickItemWithText(screen, "商城");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity phoneLogin = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) phoneLogin.findViewById(R.id.zhuce_phone)).setText("13912345678");
        // Typing the number alone sends "random", with no button pressed. The call runs off the
        // main thread, so the test waits for it.
        assertTrue(waitUntil(() -> server.lastCall("random") != null, 10000));
        assertEquals("13912345678", server.lastCall("random").params.get("mobile"));
        // The request is still made under the tempuser session opened by browsing.
        assertEquals("tempuser", server.lastCall("random").username);
    }

    @Test
    public void freshStartLoginOpensTheVisitorSessionBeforeThePhoneLogin() {
        LinphoneActivity first = AppDriver.startMain(new Intent(Intent.ACTION_MAIN));
        Intent visitorIntent = shadowOf(first).getNextStartedActivity();
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"tempuser\",\"password\":\"\"}");
        // The "random" reply carries an image in data.img, which the login screen shows as the
        // code picture.
        server.reply("CallService", "random", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":{\"img\":\"" + PhoneLoginFragmentTest.PNG + "\"}}");

        Activity visitor = Robolectric.buildActivity(VisitorActivity.class, visitorIntent).setup().get();
        // The yes button on the visitor page takes the login path instead of browsing.
        visitor.findViewById(R.id.core_choice_btn_yes).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity below can still take it.
        assertTrue(waitUntil(() -> shadowOf(visitor).peekNextStartedActivity() != null, 10000));
        // The tempuser session is already stored by the time LoginActivity is started.
        assertEquals("tempuser", Globle_Mode.getLocalUser(context).getUsername());
        Intent login = shadowOf(visitor).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity phoneLogin = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) phoneLogin.findViewById(R.id.zhuce_phone)).setText("13912345678");
        // The code image becomes visible only after the "random" reply and its image have been
        // handled.
        assertTrue(waitUntil(() -> phoneLogin.findViewById(R.id.zhuce_img_code).getVisibility() == View.VISIBLE, 10000));
        assertEquals("13912345678", server.lastCall("random").params.get("mobile"));
    }
}
