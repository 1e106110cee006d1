/*
 * Drives the main launcher screen against server replies keyed by service and method name. The
 * home tab must show the sections and items sent by "menu_v2". An "update" reply marked as forced
 * must show a dialog that cannot be dismissed, and its confirm button must queue the APK download
 * with DownloadManager. Setup and teardown match the other activity tests: an empty login store, a
 * fresh server, and "ltlinphone.server" pointed at it.
 */
package org.linphone.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.beans.UserBean;
import org.linphone.mode.Globle_Mode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinphoneActivityTest {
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
    public void homeTabShowsTheMenuSectionsOfTheServer() {
        // The stored user's username is the one the menu request must carry, as the last assertion
        // checks.
        Globle_Mode.saveUserInfoToLocal(context, new Gson().fromJson("{\"username\":\"13800000000\",\"password\":\"123456\"}", UserBean.class));
        // The reply is registered before the activity starts, because the menu is requested during
        // start-up. Each section in "menu" has a text and a "data" list of items, each item with
        // an empty "sub" list.
        server.reply("CallService", "menu_v2", "{\"retun_code\":500,\"adv\":[],\"menu\":["
                + "{\"text\":\"社区服务\",\"data\":[{\"text\":\"停车\",\"sub\":[]}]},"
                + "{\"text\":\"移动办公\",\"data\":[{\"text\":\"客户管理\",\"sub\":[]}]}]}");

        LinphoneActivity activity = AppDriver.startMain(new Intent(Intent.ACTION_MAIN));

        // The test waits for the second section's text and then checks every section and item text
        // at once. On failure it prints the full list of texts found.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(activity.getWindow().getDecorView()).contains("移动办公"), 10000));
        List<String> texts = AppDriver.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("社区服务", "停车", "客户管理")));
        // lastCall gives the most recent request to that method, and its params hold the fields
        // the app sent.
        assertEquals("13800000000", server.lastCall("menu_v2").params.get("username"));
    }

    @Test
    public void forcedUpdateShowsAnUncancellableDialogThatQueuesTheDownload() {
        Globle_Mode.saveUserInfoToLocal(context, new Gson().fromJson("{\"username\":\"13800000000\",\"password\":\"123456\"}", UserBean.class));
        // The test treats isUpdate "2" as a forced update, and androidApk is the URL the dialog
        // must hand to the download.
        server.reply("CallService", "update", "{\"retun_code\":500,\"isUpdate\":\"2\",\"androidApk\":\"http://localhost/app-2.apk\"}");

        AppDriver.startMain(new Intent(Intent.ACTION_MAIN));

        assertTrue(AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertEquals("发现新版本，请及时更新", shadowOf(dialog).getMessage().toString());
        // The dialog cannot be cancelled, so back or a tap outside it cannot dismiss the update.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle runs pending work so the download request is recorded before the manager is
        // inspected.
        AppDriver.settle();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // getRequest(0) is the first queued download, and its URI must equal androidApk exactly.
        assertEquals("http://localhost/app-2.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
    }
}
