/*
 * Calls Car_Mode.getCarList and Car_Mode.queryGuiJi directly against a local StandInServer and
 * checks how their replies reach the listener callbacks. It also checks the Globle.getSuosouList
 * search filter on parsed cars. Each callback appends an Object[] to results and counts down a
 * latch. A test therefore blocks on the latch, then reads the record that the callback left.
 */
package com.example.litiangpsw_android.mode;

import android.content.Context;

import com.example.litiangpsw_android.bean.GuiJiDianBean;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Car_ModeTest {
    /**
     * Four cars meant for different lists. Cars 1 and 2 have sfky 1 and a future overServiceTime,
     * car 3 has sfky 0, and car 4's overServiceTime is the text 服务费到期. Of the first two, only car
     * 1 has xhqd 启动.
     */
    private static final String CARS = "["
            + "{\"carID\":\"1\",\"carNO\":\"粤A12345\",\"machineNO\":\"M1\",\"sfky\":\"1\",\"overServiceTime\":\"2027-01-01\",\"xhqd\":\"启动\"},"
            + "{\"carID\":\"2\",\"carNO\":\"粤B00001\",\"machineNO\":\"M2\",\"sfky\":\"1\",\"overServiceTime\":\"2027-01-01\",\"xhqd\":\"无信号\"},"
            + "{\"carID\":\"3\",\"carNO\":\"粤C00002\",\"machineNO\":\"M3\",\"sfky\":\"0\",\"overServiceTime\":\"2027-01-01\",\"xhqd\":\"启动\"},"
            + "{\"carID\":\"4\",\"carNO\":\"粤D00003\",\"machineNO\":\"M4\",\"sfky\":\"1\",\"overServiceTime\":\"服务费到期\",\"xhqd\":\"启动\"}]";

    private StandInServer server;
    private Context context;
    /**
     * Shared by every callback. onGetCarList stores {ok, usable, benbu, expired, info}, while each
     * network callback stores a one-element array naming itself.
     */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /**
     * Blocks the test thread until a callback fires and returns the newest record, so r[0] is a
     * Boolean only when onGetCarList ran.
     */
    private Object[] getCarList() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        Car_Mode.getCarList(context, "1060", "123456", new Car_Mode.onGetCarListListener() {
            @Override
            public void onGetCarList(boolean ok, ArrayList<ListCarBean> usable, ArrayList<ListCarBean> benbu, ArrayList<ListCarBean> expired, String info) {
                results.add(new Object[]{ok, usable, benbu, expired, info});
                done.countDown();
            }

            @Override
            public void netWorkErr() {
                results.add(new Object[]{"netWorkErr"});
                done.countDown();
            }

            @Override
            public void netConnectTimeOut() {
                results.add(new Object[]{"netConnectTimeOut"});
                done.countDown();
            }
        });
        // Fails the test if no callback arrives within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return results.get(results.size() - 1);
    }

    /**
     * Joins the carIDs in list order, so "34" means car 3 then car 4, and an empty list gives "".
     * The argument must be a List of ListCarBean.
     */
    private static String ids(Object list) {
        StringBuilder sb = new StringBuilder();
        for (ListCarBean bean : (List<ListCarBean>) list) {
            sb.append(bean.getCarID());
        }
        return sb.toString();
    }

    @Test
    public void getCarListSplitsTheCarsIntoUsableMovingAndExpired() throws Exception {
        server.reply("GpsService", "CarList", CARS);

        Object[] r = getCarList();

        assertEquals(true, r[0]);
        // Usable holds cars 1 and 2, the second list only car 1, and expired both the sfky 0 car
        // and the car whose service time reads 服务费到期.
        assertEquals("12", ids(r[1]));
        assertEquals("1", ids(r[2]));
        assertEquals("34", ids(r[3]));
        assertTrue(((List<ListCarBean>) r[3]).get(0).isExpire());
        StandInServer.Call call = server.lastCall("CarList");
        assertEquals("1060", call.params.get("Uid"));
        assertEquals("123456", call.params.get("Ups"));
        // Besides the user's Uid and Ups, the request carries Type Android.
        assertEquals("Android", call.params.get("Type"));
    }

    @Test
    public void getCarListReportsTheServersMessageForAnErrorReply() throws Exception {
        server.reply("GpsService", "CarList", "{\"retun_code\":\"400\",\"retun_msg\":\"密码错误\"}");

        Object[] r = getCarList();

        assertEquals(false, r[0]);
        // On an error reply the usable list is null and info carries retun_msg.
        assertNull(r[1]);
        assertEquals("密码错误", r[4]);
    }

    @Test
    public void trackQueryReportsAPlainTextReplyAsAFailedQuery() throws Exception {
        // A plain-text body that is not JSON.
        server.reply("GpsService", "carGjHf2016", "服务器维护中");
        final CountDownLatch done = new CountDownLatch(1);
        Car_Mode.queryGuiJi(context, "1060", "123456", "1", "2026-12-1 8:0", "2026-12-1 9:0", new Car_Mode.onQueryGuiJi() {
            @Override
            public void onGuiJi(boolean ok, GuiJiDianBean bean, String msg) {
                results.add(new Object[]{ok, msg});
                done.countDown();
            }

            // These callbacks leave the latch untouched, so reaching either one makes the await
            // below fail after 20 seconds.
            @Override
            public void netWorkErr() {
            }

            @Override
            public void netConnectTimeOut() {
            }
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(false, results.get(0)[0]);
        // A fixed failure text is passed to the listener, not the server's body.
        assertEquals("查询失败", results.get(0)[1]);
    }

    @Test
    public void searchMatchesPlateOrDeviceNumberIgnoringCase() {
        // Car 1's plate is lowercased here so that the A123 search shows case is ignored.
        ArrayList<ListCarBean> cars = new Gson().fromJson(CARS.replace("粤A12345", "粤a12345"),
                new TypeToken<ArrayList<ListCarBean>>() {
                }.getType());

        // A null list gives null back.
        assertNull(Globle.getSuosouList(null, "A"));
        // A single space returns all four cars, A123 matches car 1's plate and m3 matches car 3's
        // machineNO M3. A query that matches nothing returns an empty list, not null.
        assertEquals("1234", ids(Globle.getSuosouList(cars, " ")));
        assertEquals("1", ids(Globle.getSuosouList(cars, "A123")));
        assertEquals("3", ids(Globle.getSuosouList(cars, "m3")));
        assertEquals("", ids(Globle.getSuosouList(cars, "粤E")));
    }
}
