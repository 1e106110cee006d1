/*
 * Walks the phone tab of LoginActivity against the server. Typing a phone fetches a picture code,
 * and the typed picture code goes to regyzm together with the phone. The SMS code then drives
 * Regist and Login. setUp opens a visitor session and queues the random reply so the picture code
 * can load, and sendSmsCode runs the steps both tests share. One test follows a good reply through
 * registration, login and the main screen. The other shows that a 400 regyzm reply fetches a new
 * picture code, clears its field and leaves login disabled.
 */
package org.linphone.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.example.ltlinphone.R;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.AppDriver;
import org.linphone.activity.LinphoneActivity;
import org.linphone.activity.LoginActivity;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.PhoneUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.linphone.activity.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** Phone login (LoginActivity's first tab): picture code, SMS code, register, then log in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFragmentTest {
    /**
     * Typed into the phone field and expected back as mobile, Mobile, usersj and the Login
     * request's username.
     */
    private static final String PHONE = "13912345678";
    /** A 1x1 PNG in Base64, as the picture code's reply carries it. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        Globle_Mode.clearLogin(context);
        // The visitor session (core.md §0): 随便看看 on the visitor page signs in as "tempuser".
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"tempuser\",\"password\":\"\"}");
        AppDriver.browseAsVisitor();
        // Queued after the visitor sign-in and before any LoginActivity is built, so the first
        // picture-code request finds its reply.
        server.reply("CallService", "random", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":{\"img\":\"" + PNG + "\"}}");
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        Globle_Mode.clearLogin(context);
        server.stop();
    }

    /** Opens the phone tab, types the phone (which fetches the picture code) and asks for the SMS code. */
    private Activity sendSmsCode(String regyzmReply) {
        server.reply("CallService", "regyzm", regyzmReply);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.zhuce_phone)).setText(PHONE);
        // Waits up to 10000 ms for the picture-code image to show; the next line confirms that the
        // phone was sent as mobile.
        assertTrue(waitUntil(() -> login.findViewById(R.id.zhuce_img_code).getVisibility() == View.VISIBLE, 10000));
        assertEquals(PHONE, server.lastCall("random").params.get("mobile"));
        ((EditText) login.findViewById(R.id.zhuce_code)).setText("ab12");
        login.findViewById(R.id.zhuce_btn_yzm).performClick();
        // Either button becoming enabled ends the wait, so the same helper serves both a
        // successful and a failed regyzm reply.
        assertTrue(waitUntil(() -> login.findViewById(R.id.zhuce_btn_yzm).isEnabled() || login.findViewById(R.id.zhuce_bt_login).isEnabled(), 10000));
        assertEquals("ab12", server.lastCall("regyzm").params.get("Key"));
        assertEquals(PHONE, server.lastCall("regyzm").params.get("Mobile"));
        return login;
    }

    @Test
    public void smsCodeRegistersLogsInAndOpensTheMainScreen() {
        Activity login = sendSmsCode("{\"retun_code\":500,\"retun_msg\":\"发送成功\"}");
        // Both replies must be in place before the click; the Login request is expected to carry
        // pw1, the password that the Regist reply returns.
        server.reply("CallService", "Regist", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"" + PHONE + "\",\"password\":\"pw1\"}");
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"" + PHONE + "\",\"password\":\"pw1\"}");

        ((EditText) login.findViewById(R.id.zhuce_yzm)).setText("4821");
        login.findViewById(R.id.zhuce_bt_login).performClick();

        // Allows up to 15000 ms for the register and login chain to finish the login screen.
        assertTrue(waitUntil(login::isFinishing, 15000));
        StandInServer.Call regist = server.lastCall("Regist");
        assertEquals(PHONE, regist.params.get("usersj"));
        assertEquals("4821", regist.params.get("yzm"));
        // macno must equal the id that PhoneUtils reports for this context.
        assertEquals(PhoneUtils.getDeviceId(context), regist.params.get("macno"));
        assertEquals("pw1", server.lastCall("Login").params.get("pwd"));
        assertEquals(PHONE, server.lastCall("Login").username);
        assertEquals(PHONE, Globle_Mode.getLocalUser(context).getUsername());
        assertEquals(LinphoneActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredPictureCodeFetchesANewOne() {
        Activity login = sendSmsCode("{\"retun_code\":400,\"retun_msg\":\"验证码超时\"}");

        // The 400 reply leads to a second random call, which brings a new picture code for the
        // same phone.
        assertTrue(waitUntil(() -> server.calls().stream().filter(c -> c.method.equals("random")).count() == 2, 10000));
        assertEquals("", ((EditText) login.findViewById(R.id.zhuce_code)).getText().toString());
        assertTrue(!login.findViewById(R.id.zhuce_bt_login).isEnabled());
    }
}
