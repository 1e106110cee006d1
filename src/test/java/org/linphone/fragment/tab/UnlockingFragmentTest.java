/*
 * Signs in through AppDriver, opens the main screen's key tab and checks that the door list loads
 * from wy_sq_lst. It then checks that pressing a door's unlock button sends wy_mj_add with that
 * door's id and shows the reply's message as a toast. setUp and tearDown give each test a new
 * server and clear any saved login before and after.
 */
package org.linphone.fragment.tab;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.example.ltlinphone.R;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.AppDriver;
import org.linphone.activity.LinphoneActivity;
import org.linphone.mode.Globle_Mode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.linphone.activity.AppDriver.texts;
import static org.linphone.activity.AppDriver.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class UnlockingFragmentTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        Globle_Mode.clearLogin(context);
        AppDriver.signIn(server);
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        Globle_Mode.clearLogin(context);
        server.stop();
    }

    @Test
    public void keyTabListsTheDoorKeysAndUnlocksOne() {
        // The list reply nests data inside data: xq items supply the notice titles and the inner
        // data list supplies the doors, here one with ID 7. This reply's retun_code is the string
        // "500", while the unlock reply uses the number.
        server.reply("WyService", "wy_sq_lst", "{\"retun_code\":\"500\",\"retun_msg\":\"ok\",\"data\":{\"tjtz\":\"0\",\"sfky\":\"0\",\"wy\":\"0\",\"qyid\":\"0\","
                + "\"adv\":[],\"xq\":[{\"bt\":\"停水通知\"}],\"data\":[{\"ID\":7,\"title\":\"1号楼东门\",\"content\":\"幸福小区\",\"serlx\":0}]}}");
        server.reply("WyService", "wy_mj_add", "{\"retun_code\":500,\"retun_msg\":\"开门成功\"}");
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();

        ((BottomNavigationView) activity.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.navigation_key);

        assertTrue(waitUntil(() -> texts(screen).contains("1号楼东门"), 10000));
        assertTrue(waitUntil(() -> texts(screen).contains("停水通知"), 10000));
        // The first wy_sq_lst request is taken, so the paging check targets the initial load, page
        // 1 of 30 items, whatever later list calls follow.
        StandInServer.Call firstPage = server.calls().stream().filter(c -> c.method.equals("wy_sq_lst")).findFirst().get();
        assertEquals("1", firstPage.params.get("PageIndex"));
        assertEquals("30", firstPage.params.get("PageSize"));

        // findViewById returns the first matching button, which here belongs to the only door.
        activity.findViewById(R.id.unlocking_recycler_item_btn_unlocking).performClick();

        // The toast must show the unlock reply's retun_msg.
        assertTrue(waitUntil(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The door's numeric ID 7 reaches the server as the string sbid "7".
        assertEquals("7", server.lastCall("wy_mj_add").params.get("sbid"));
    }
}
