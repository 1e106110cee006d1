package org.linphone.activity;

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
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.SPUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClientsManagementActivityTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        // The stored login is cleared before and after each test, so no session leaks between
        // tests.
        Globle_Mode.clearLogin(context);
        SPUtils.put(context, "policy", true);
        // Signs the member in before any screen under test starts.
        AppDriver.signIn(server);
    }

    @After
    public void tearDown() {
        // Pending calls are settled before the login is cleared and the server stops.
        AppDriver.endTest();
        Globle_Mode.clearLogin(context);
        server.stop();
    }

    @Test
    public void homeEntryOpensTheClientsAndAnAddedClientIsSentAndReloads() {
        // 客户管理 sits inside the 移动办公 section of the menu reply; the home screen shows it as a
        // tappable row.
        server.reply("CallService", "menu_v2", "{\"retun_code\":500,\"adv\":[],\"menu\":[{\"text\":\"移动办公\",\"data\":[{\"text\":\"客户管理\",\"sub\":[]}]}]}");
        server.reply("CallService", "khgl_lst", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":[{\"id\":3,\"xm\":\"张三\",\"dwmc\":\"甲公司\",\"lxdz\":\"路1号\"}]}");
        server.reply("CallService", "khgl_add", "{\"retun_code\":500,\"retun_msg\":\"ok\"}");
        LinphoneActivity main = Robolectric.buildActivity(LinphoneActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        // waitUntil returns false on timeout, so assertTrue turns a missing entry into a failure.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("客户管理"), 10000));

        // Taps the RecyclerView row that holds this text, not the text view alone.
        AppDriver.clickItemWithText(home, "客户管理");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientsManagementActivity.class.getName(), opened.getComponent().getClassName());
        ClientsManagementActivity clients = Robolectric.buildActivity(ClientsManagementActivity.class, opened).setup().get();
        // The list row joins xm and dwmc with two spaces, so the record gives "张三  甲公司".
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(clients.getWindow().getDecorView()).contains("张三  甲公司"), 10000));

        AppDriver.find(clients.getWindow().getDecorView(), "添加").performClick();
        Intent add = shadowOf(clients).getNextStartedActivity();
        // Checks that 添加 opens the detail screen with flag ADD_CLIENT.
        assertEquals(ClientDetailActivity.ADD_CLIENT, add.getIntExtra("flag", 0));
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class, add).setup().get();
        ((EditText) detail.findViewById(R.id.activity_client_detail_edit_name)).setText("李四");
        ((EditText) detail.findViewById(R.id.activity_client_detail_edit_company_name)).setText("乙公司");
        ((EditText) detail.findViewById(R.id.activity_client_detail_edit_company_address)).setText("路2号");
        // Submits the three typed fields as a new client.
        detail.findViewById(R.id.activity_client_detail_btn_submit).performClick();

        assertTrue(AppDriver.waitUntil(detail::isFinishing, 10000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The company name is sent as dwmc.
        assertEquals("乙公司", server.lastCall("khgl_add").params.get("dwmc"));
        // A second khgl_lst call, the first having come when the list opened, shows the list
        // reloaded after the add.
        assertTrue(AppDriver.waitUntil(() -> server.calls().stream().filter(c -> c.method.equals("khgl_lst")).count() == 2, 10000));
    }
}
