/*
 * Drives the broadband work-order screens under Robolectric against a StandInServer, which answers
 * each service method with a queued reply and records every call with its parameters. Each test
 * checks both what a screen shows and what it sent. A typical test queues replies with
 * server.reply, starts an activity, then uses waitFor until the reply has reached the screen.
 * signIn points the app at the server through the ltlinphone.server property and signs in.
 * tearDown clears the login and the property and stops the server, so each test starts with a
 * fresh server and an empty call record.
 */
package org.linphone.activity.kd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.baidu.mapapi.map.MapView;
import com.example.ltlinphone.R;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.AppDriver;
import org.linphone.beans.SpinnerExt;
import org.linphone.beans.kd.KdProjectCableBean;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The broadband work-order jobs, through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class KdJobsTest {
    /**
     * Opening of a reply envelope up to its data field. Each use appends the data JSON and then
     * the envelope's closing brace, as in OK + "[...]}".
     */
    private static final String OK = "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":";
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = new StandInServer();
        // The property is set before AppDriver.signIn, which is handed the same server, so sign-in
        // and the later screen requests use this server's base URL.
        System.setProperty("ltlinphone.server", server.baseUrl());
        AppDriver.signIn(server);
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        // The stored login and the server property are cleared before the server stops, so no
        // sign-in or address carries over into the next test.
        org.linphone.mode.Globle_Mode.clearLogin(RuntimeEnvironment.getApplication());
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        // waitUntil's result is asserted, so a condition still false after the 10000 limit fails
        // the test instead of letting it carry on.
        assertTrue(AppDriver.waitUntil(condition, 10000));
    }

    private static List<String> texts(Activity a) {
        // Gathers every text under the activity's decor view through AppDriver. The tests compare
        // whole strings against this list.
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    @Test
    public void workOrderListShowsTheOrdersAndTheWeekFilterSendsStartBeforeEnd() throws Exception {
        // One installation order whose fields fill a list row. The test later looks for its
        // contact, address, installer, account and password among the screen's texts.
        server.reply("KdService", "kd_pd_work", OK + "[{\"id\":\"7\",\"username\":\"kd001\",\"pwd\":\"123456\",\"lxr\":\"张三\","
                + "\"lxdh\":\"13900000000\",\"lxdz\":\"幸福路1号\",\"bq\":\"B1\",\"live\":\"1\",\"azl\":\"李\",\"azg\":\"\",\"tv\":\"0\","
                + "\"zt\":\"已完成\",\"gdlx\":\"安装\",\"bz\":\"\",\"adddate\":\"2026-12-01\",\"pddate\":\"2026-12-02\",\"wcdate\":\"2026-12-03\"}]}");
        Activity manage = Robolectric.setupActivity(KdManageActivity.class);

        waitFor(() -> texts(manage).contains("张三"));
        // The first kd_pd_work call is the initial load, sent with an empty status filter zt and
        // page 1.
        Map<String, String> sent = server.calls().stream().filter(c -> c.method.equals("kd_pd_work")).findFirst().get().params;
        assertEquals("", sent.get("zt"));
        assertEquals("1", sent.get("pageIndex"));
        assertTrue(texts(manage).containsAll(Arrays.asList("幸福路1号", "李", "kd001", "123456")));

        manage.findViewById(R.id.fragment_kd_task_btn_week).performClick();
        // The week filter reloads the list with a date range. The wait ends only on a call whose
        // adddate1 is not the empty string, which tells the filtered call apart from the initial
        // load.
        waitFor(() -> !"".equals(server.lastCall("kd_pd_work").params.get("adddate1")));
        sent = server.lastCall("kd_pd_work").params;
        // The dates are compared as text. With equal-width year-month-day strings, a negative
        // result means adddate1 is the earlier date.
        assertTrue(sent.get("adddate1").compareTo(sent.get("adddate2")) < 0);
    }

    @Test
    public void aRepairOrdersRepairButtonOpensTheRepairScreenWhoseOkReloadsTheList() throws Exception {
        // A repair-type order with id 8. Its row carries the repair button that is clicked below.
        server.reply("KdService", "kd_pd_work", OK + "[{\"id\":\"8\",\"lxr\":\"王五\",\"azl\":\"李\",\"azg\":\"王\",\"tv\":\"0\","
                + "\"zt\":\"派单中\",\"gdlx\":\"维修\"}]}");
        Activity manage = Robolectric.setupActivity(KdManageActivity.class);
        waitFor(() -> texts(manage).contains("王五"));
        manage.findViewById(R.id.kd_task_recycler_item_btn_repair).performClick();
        // The repair screen is started for a result, so its RESULT_OK can come back to the list.
        // Its intent must name KdRepairActivity and carry the order id 8 as the id extra.
        Intent repair = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(KdRepairActivity.class.getName() + " 8", repair.getComponent().getClassName() + " " + repair.getStringExtra("id"));

        // The repair is sent at the installer's GPS fix; before one, the form says so and sends nothing.
        server.reply("KdService", "kd_pd_wx2", "{\"retun_code\":500,\"retun_msg\":\"提交成功\"}");
        // The activity is built from the captured intent so that the form receives id 8.
        ActivityController<KdRepairActivity> controller = Robolectric.buildActivity(KdRepairActivity.class, repair).setup();
        Activity form = controller.get();
        ((EditText) form.findViewById(R.id.kd_simple_form_edit)).setText("更换光猫");
        form.findViewById(R.id.kd_simple_form_btn_submit).performClick();
        assertEquals("正在GPS定位，请稍候", ShadowToast.getTextOfLatestToast());
        gpsFix();
        // The fix is supplied after the form has started. The activity is therefore cycled through
        // pause and resume, and the main looper drained, before the second submit.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.kd_simple_form_btn_submit).performClick();
        waitFor(form::isFinishing);
        Map<String, String> sent = server.lastCall("kd_pd_wx2").params;
        // Joining with | lets one assertion cover the id, the typed description and the latitude
        // and longitude set by gpsFix.
        assertEquals("8|更换光猫|30.25|120.15", String.join("|", sent.get("id"), sent.get("ms"), sent.get("la"), sent.get("lo")));
        // Exactly one kd_pd_wx2 call, so the submit made before the fix sent nothing.
        assertEquals(1, server.calls().stream().filter(c -> c.method.equals("kd_pd_wx2")).count());

        // The loads are counted before the result is delivered. The wait then ends only on a new
        // load, and that load must restart at page 1.
        long loads = server.calls().stream().filter(c -> c.method.equals("kd_pd_work")).count();
        shadowOf(manage).receiveResult(repair, Activity.RESULT_OK, null);
        waitFor(() -> server.calls().stream().filter(c -> c.method.equals("kd_pd_work")).count() > loads);
        assertEquals("1", server.lastCall("kd_pd_work").params.get("pageIndex"));
    }

    @Test
    public void addOrderChecksTheFormThenSendsItAndReturnsOk() throws Exception {
        StringBuilder provinces = new StringBuilder("[");
        // Thirteen provinces, p0 to p12, are generated. The order is later expected to send sid
        // p12, the last of them.
        for (int i = 0; i < 13; i++) {
            provinces.append(i > 0 ? "," : "").append("{\"ProvinceID\":\"p").append(i).append("\",\"ProvinceName\":\"省").append(i).append("\"}");
        }
        server.reply("MapService", "S_Province", OK + provinces + "]}");
        server.reply("MapService", "S_City", OK + "[{\"CityID\":\"c0\",\"CityName\":\"市0\"},{\"CityID\":\"c1\",\"CityName\":\"市1\"},"
                + "{\"CityID\":\"c2\",\"CityName\":\"市2\"},{\"CityID\":\"c3\",\"CityName\":\"市3\"},{\"CityID\":\"c4\",\"CityName\":\"市4\"}]}");
        server.reply("MapService", "S_District", OK + "[{\"DistrictID\":\"d0\",\"DistrictName\":\"区0\"}]}");
        server.reply("KdService", "kdcplx_lst", OK + "[{\"id\":3,\"mc\":\"100M光纤\"}]}");
        server.reply("KdService", "kd_pd_add", "{\"retun_code\":500,\"retun_msg\":\"添加成功\"}");
        Activity add = Robolectric.setupActivity(KdAddOrderActivity.class);
        // Waits for the district request and for the product and district names to appear, so the
        // province, city and district lists have loaded before the first submit.
        waitFor(() -> server.lastCall("S_District") != null && texts(add).containsAll(Arrays.asList("100M光纤", "区0")));

        // Empty contact fields: one toast of every problem, nothing sent.
        add.findViewById(R.id.activity_kd_add_order_btn_submit).performClick();
        // The empty-field messages arrive in one toast, joined by newlines in the order contact,
        // phone, address.
        assertEquals("联系人不能为空\n联系电话不能为空\n安装地址不能为空", ShadowToast.getTextOfLatestToast());
        // lastCall gives null for a method that was never called, so nothing was sent.
        assertNull(server.lastCall("kd_pd_add"));

        ((EditText) add.findViewById(R.id.activity_kd_add_order_edit_name)).setText("张三");
        ((EditText) add.findViewById(R.id.activity_kd_add_order_edit_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.activity_kd_add_order_edit_address)).setText("幸福路1号");
        add.findViewById(R.id.activity_kd_add_order_btn_submit).performClick();
        waitFor(add::isFinishing);
        Map<String, String> sent = server.lastCall("kd_pd_add").params;
        // cpid 3 is the only product from kdcplx_lst and qid d0 the only district. azg is expected
        // to hold a fixed number that no field in this test types.
        assertEquals("张三|13900000000|幸福路1号|3|p12|d0|13800000000", String.join("|", sent.get("lxr"), sent.get("lxdh"),
                sent.get("lxdz"), sent.get("cpid"), sent.get("sid"), sent.get("qid"), sent.get("azg")));
        Spinner city = add.findViewById(R.id.activity_kd_add_order_spinner_city);
        // The city is checked against whatever the spinner ended up selecting, not against a fixed
        // id.
        assertEquals(((SpinnerExt) city.getSelectedItem()).getValue(), sent.get("cid"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void detailShowsTheAccount() throws Exception {
        server.reply("KdService", "kd_user_info", OK + "{\"uid\":\"u1\",\"username\":\"kd001\",\"gs\":\"城关\",\"reply\":\"100M\","
                + "\"aplx\":\"光猫\",\"disable_time\":\"2027-01-01\",\"lck\":\"正常\",\"bq\":\"B1\"}}");
        // The username extra is what the screen sends back as kd_user_info's username.
        Activity detail = Robolectric.buildActivity(KdDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KdDetailActivity.class).putExtra("username", "kd001")).setup().get();
        waitFor(() -> texts(detail).containsAll(Arrays.asList("u1", "城关", "2027-01-01", "正常")));
        assertEquals("kd001", server.lastCall("kd_user_info").params.get("username"));
    }

    /**
     * Builds beans for the lx, zt and dq list extras from JSON with only the item field set. With
     * no arguments it returns an empty list. Items are pasted into the JSON unescaped, so they
     * must not contain a quote or a backslash.
     */
    private static ArrayList<KdProjectCableBean> items(String... items) {
        ArrayList<KdProjectCableBean> list = new ArrayList<>();
        for (String item : items) {
            list.add(new Gson().fromJson("{\"item\":\"" + item + "\"}", KdProjectCableBean.class));
        }
        return list;
    }

    /**
     * Grants fine location, enables the GPS provider and sets a last-known GPS fix at 30.25,
     * 120.15, stamped with the current time. Screens that read the last known location then see
     * these coordinates.
     */
    private static void gpsFix() {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void projectListLoadsAtTheGpsFixAndAnEmptySearchEmptiesIt() throws Exception {
        // The fix is set before the activity is built, so the very first list load already carries
        // la and lo.
        gpsFix();
        server.reply("KdService", "kd_dw_list_page", OK + "[{\"id\":1,\"name\":\"分纤箱A\",\"address\":\"幸福路\"}]}");
        Activity list = Robolectric.buildActivity(KdProjectListActivity.class, projectListIntent()).setup().get();
        waitFor(() -> texts(list).contains("分纤箱A"));
        Map<String, String> sent = server.lastCall("kd_dw_list_page").params;
        // lb 3 comes from the intent extra, la and lo from gpsFix, and PageIndex 1 from this being
        // the first load.
        assertEquals("3|30.25|120.15|1", String.join("|", sent.get("lb"), sent.get("la"), sent.get("lo"), sent.get("PageIndex")));

        // A failure reply with a message. The screen must show that message and drop the earlier
        // row.
        server.reply("KdService", "kd_dw_list_page", "{\"retun_code\":400,\"retun_msg\":\"暂无数据\"}");
        ((EditText) list.findViewById(R.id.activity_kd_project_list_edit_search)).setText("无此名");
        list.findViewById(R.id.activity_kd_project_list_btn_search).performClick();
        waitFor(() -> texts(list).contains("暂无数据") && !texts(list).contains("分纤箱A"));
        assertEquals("无此名", server.lastCall("kd_dw_list_page").params.get("name"));
    }

    private Intent projectListIntent() {
        // Extras for the point list of category lb 3 with an empty lx list and one-entry zt and dq
        // lists.
        return new Intent(RuntimeEnvironment.getApplication(), KdProjectListActivity.class).putExtra("action", "0")
                .putExtra("lbmc", "分纤箱").putExtra("lb", "3").putExtra("dx", "0").putParcelableArrayListExtra("lx", items())
                .putParcelableArrayListExtra("zt", items("在用")).putParcelableArrayListExtra("dq", items("城关"));
    }

    @Test
    public void projectListAsksForTheNextPageOnceASearchFillsTheScreenAfterAShortPage() throws Exception {
        gpsFix();
        server.reply("KdService", "kd_dw_list_page", OK + "[{\"id\":1,\"name\":\"分纤箱A\",\"address\":\"幸福路\"}]}");
        Activity list = Robolectric.buildActivity(KdProjectListActivity.class, projectListIntent()).setup().get();
        waitFor(() -> texts(list).contains("分纤箱A"));

        // A 15-row page now replaces the one-row first page. The search restarts at page 1, and
        // scrolling to the last of the 15 rows must then ask for page 2.
        server.reply("KdService", "kd_dw_list_page", OK + screenfulOfPoints());
        list.findViewById(R.id.activity_kd_project_list_btn_search).performClick();
        waitFor(() -> texts(list).contains("箱1"));
        assertEquals("1", server.lastCall("kd_dw_list_page").params.get("PageIndex"));
        RecyclerView recycler = list.findViewById(R.id.activity_kd_project_list_recycler_view);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        waitFor(() -> "2".equals(server.lastCall("kd_dw_list_page").params.get("PageIndex")));
    }

    private static String screenfulOfPoints() {
        // Fifteen points with ids 11 to 25, named 箱1 to 箱15. The string already ends with the
        // envelope's closing brace, so it is appended directly to OK.
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= 15; i++) {
            rows.add("{\"id\":" + (10 + i) + ",\"name\":\"箱" + i + "\",\"address\":\"幸福路\"}");
        }
        return "[" + String.join(",", rows) + "]}";
    }

    @Test
    public void projectListAsksAgainForAFailedNextPageWhenItsFooterIsTapped() throws Exception {
        gpsFix();
        server.reply("KdService", "kd_dw_list_page", OK + screenfulOfPoints());
        Activity list = Robolectric.buildActivity(KdProjectListActivity.class, projectListIntent()).setup().get();
        waitFor(() -> texts(list).contains("箱1"));

        // The next-page request gets a failure reply, so the list footer shows the retry text.
        // Tapping that text must request page 2 again, not page 1.
        server.reply("KdService", "kd_dw_list_page", "{\"retun_code\":400,\"retun_msg\":\"服务器忙\"}");
        RecyclerView recycler = list.findViewById(R.id.activity_kd_project_list_recycler_view);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("加载失败，请点我重试"));

        server.reply("KdService", "kd_dw_list_page", OK + "[{\"id\":99,\"name\":\"箱99\",\"address\":\"幸福路\"}]}");
        AppDriver.find(list.getWindow().getDecorView(), "加载失败，请点我重试").performClick();
        waitFor(() -> texts(list).contains("箱99"));
        assertEquals("2", server.lastCall("kd_dw_list_page").params.get("PageIndex"));
    }

    @Test
    public void projectEditShowsALoadErrorOnceInsteadOfRetrying() throws Exception {
        gpsFix();
        // Opens point id 5 in edit mode. No kd_dw reply is queued, and the test expects the screen
        // to toast the server's "no reply set" message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KdProjectAddActivity.class).putExtra("action", "2")
                .putExtra("type", "edit").putExtra("dx", "0").putExtra("id", 5).putExtra("lbmc", "分纤箱").putExtra("lb", "3")
                .putParcelableArrayListExtra("lx", items()).putParcelableArrayListExtra("zt", items("在用"));
        Robolectric.buildActivity(KdProjectAddActivity.class, intent).setup();
        waitFor(() -> "no reply set".equals(ShadowToast.getTextOfLatestToast()));
        // A single kd_dw call shows that the load was not repeated after the error.
        assertEquals(1, server.calls().stream().filter(c -> c.method.equals("kd_dw")).count());
        assertEquals("5", server.lastCall("kd_dw").params.get("id"));
    }

    @Test
    public void changeCatSendsTheScannedNumberAndReturnsOkOnceTheSuccessPopupCloses() throws Exception {
        server.reply("KdService", "kd_sb_lst", OK + "[{\"ontsn1\":\"ONT-1\"}]}");
        server.reply("KdService", "kd_user_ghgm2", "{\"retun_code\":500,\"retun_msg\":\"更换成功\"}");
        Activity cat = Robolectric.buildActivity(KdChangeCatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KdChangeCatActivity.class).putExtra("username", "kd001")).setup().get();
        // kd_sb_lst must have answered before scanning; its reply lists the current device serial.
        waitFor(() -> server.lastCall("kd_sb_lst") != null);
        cat.findViewById(R.id.activity_kd_change_cat_btn_scan).performClick();
        Intent scan = shadowOf(cat).getNextStartedActivityForResult().intent;
        // The scan screen's result carries the barcode extra ONT-9, which the submit must send as
        // newontsn.
        shadowOf(cat).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barcode", "ONT-9"));
        cat.findViewById(R.id.activity_kd_change_cat_btn_submit).performClick();

        waitFor(() -> server.lastCall("kd_user_ghgm2") != null);
        Map<String, String> sent = server.lastCall("kd_user_ghgm2").params;
        assertEquals("kd001|ONT-9", sent.get("username") + "|" + sent.get("newontsn"));
        waitFor(() -> {
            // Each poll advances the main looper by 5 s of virtual time, so delayed work can run,
            // such as the success popup closing. The activity finishes only after that and then
            // holds RESULT_OK.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return cat.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(cat).getResultCode());
    }

    @Test
    public void coverageMapShowsTheViewsPointsAndATappedPointsPanel() throws Exception {
        gpsFix();
        server.reply("KdService", "kd_dw_com", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"num\":[],\"data\":[{\"id\":2,\"lbmc\":\"分纤箱\"}],"
                + "\"lx\":[],\"lblist\":[{\"lb\":\"3\",\"lbmc\":\"分纤箱\",\"dx\":\"0\"}],\"dq\":[],\"zt\":[],\"action\":\"1\",\"wzjl\":\"\",\"sjjl\":\"\"}");
        server.reply("KdService", "kd_dw_map", OK + "[{\"id\":9,\"name\":\"分纤箱A\",\"address\":\"幸福路\",\"la\":30.25,\"lo\":120.15,\"lbimg\":\"FP\",\"ms\":\"完好\"}]}");
        server.reply("KdService", "kd_dw", OK + "{\"kdjz\":[],\"kdcz\":[],\"kddw\":null,\"sjdata\":null,\"kd\":[]}}");
        Activity map = Robolectric.setupActivity(KdPointMapActivity.class);
        MapView mapView = map.findViewById(R.id.kd_point_map_contain_mapview);
        // A single overlay means the one kd_dw_map point has been drawn, and the title text shows
        // the screen has loaded.
        waitFor(() -> texts(map).contains("工程管理") && mapView.getMap().getOverlays().size() == 1);
        // The expected lb for kd_dw_map is 22, not the 3 in the lblist entry.
        assertEquals("22", server.lastCall("kd_dw_map").params.get("lb"));

        // The map is centred on the GPS fix, where the point lies: a tap there selects it.
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        // A down and an up 50 ms apart at the same spot form a tap at the map's centre.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The panel must show the point's lbimg, address and ms, and a kd_dw detail request for id
        // 9 must follow.
        waitFor(() -> texts(map).containsAll(Arrays.asList("FP", "幸福路", "完好")) && server.lastCall("kd_dw") != null);
        assertEquals("9", server.lastCall("kd_dw").params.get("id"));
    }
}
