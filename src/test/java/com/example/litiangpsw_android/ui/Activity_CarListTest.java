/*
 * Opens Activity_CarList against a local StandInServer with a saved user. It checks the tab
 * counts, which screen a tab's row opens, the search box with its clear button, and the long-press
 * command that cuts oil and power. The tabs are ListViews inside the view pager, so the views and
 * listStartingWith helpers find a tab by the car in its first row rather than by id.
 * Activity_CarList_MapTest reuses the CARS fixture.
 */
package com.example.litiangpsw_android.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.litiangpsw_android.GpsScreens;
import com.example.litiangpsw_android.bean.ConfigBean;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.Globle_Mode;
import com.example.ltlinphone.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_CarListTest {
    /**
     * Cars 1 and 2 are in service, while car 3 has sfky 0 and a past overServiceTime. Car 1 alone
     * has a nonzero speed, and all three cars carry la and lo coordinates.
     */
    static final String CARS = "["
            + "{\"carID\":\"1\",\"carNO\":\"粤A12345\",\"machineNO\":\"M1\",\"sfky\":\"1\",\"overServiceTime\":\"2027-01-01\",\"xhqd\":\"启动\",\"ico\":\"1\",\"speed\":\"40\",\"la\":\"23.1\",\"lo\":\"113.2\"},"
            + "{\"carID\":\"2\",\"carNO\":\"粤B00001\",\"machineNO\":\"M2\",\"sfky\":\"1\",\"overServiceTime\":\"2027-01-01\",\"xhqd\":\"无信号\",\"ico\":\"1\",\"speed\":\"0\",\"la\":\"23.1\",\"lo\":\"113.2\"},"
            + "{\"carID\":\"3\",\"carNO\":\"粤C00002\",\"machineNO\":\"M3\",\"sfky\":\"0\",\"overServiceTime\":\"2026-01-01\",\"xhqd\":\"启动\",\"ico\":\"1\",\"speed\":\"0\",\"la\":\"23.1\",\"lo\":\"113.2\"}]";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        Globle.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}", UserBean.class));
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        Globle_Mode.configBean = null;
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /**
     * Collects views of the given type depth-first. A matching view is added without looking
     * inside it, and only ViewGroups are searched further.
     */
    private static <T extends View> void views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The tab list whose first row is the car with this id. */
    private static ListView listStartingWith(Activity_CarList screen, String carId) {
        List<ListView> found = new ArrayList<>();
        // Searches only under the view pager, which holds the tab lists.
        views(screen.findViewById(R.id.activity_car_list_viewpager), ListView.class, found);
        for (ListView list : found) {
            // Lists with no adapter or no rows are skipped. The first list in view order whose row
            // 0 is this car is returned, even when another tab also begins with it.
            if (list.getAdapter() != null && list.getAdapter().getCount() > 0
                    && carId.equals(((ListCarBean) list.getAdapter().getItem(0)).getCarID())) {
                return list;
            }
        }
        throw new AssertionError("no list starts with car " + carId);
    }

    @Test
    public void carListCountsTheTabsAndOpensMonitoringOrRenewal() throws Exception {
        server.reply("GpsService", "CarList", CARS);
        final Activity_CarList screen = Robolectric.buildActivity(Activity_CarList.class).setup().get();
        final TextView all = screen.findViewById(R.id.activity_car_list_zcl);
        // The total reads 2 once the list has loaded, for cars 1 and 2; car 3 is counted in the
        // expired figure instead.
        GpsScreens.waitFor(() -> "2".equals(all.getText().toString()));

        // The second figure, 1, matches car 1, the only car with nonzero speed; the third, 1,
        // matches car 3.
        assertEquals("1", ((TextView) screen.findViewById(R.id.activity_car_list_xszcl)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.activity_car_list_ydqcl)).getText().toString());
        assertEquals("123456", server.lastCall("CarList").params.get("Ups"));

        ListView expired = listStartingWith(screen, "3");
        // Tapping the expired car opens the renewal screen rather than monitoring.
        expired.performItemClick(null, 0, 0);
        Intent renewal = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_CarXuFei.class.getName(), renewal.getComponent().getClassName());

        // A tap on car 1's row opens monitoring and passes the car as a Parcelable extra.
        listStartingWith(screen, "1").performItemClick(null, 0, 0);
        Intent monitor = shadowOf(screen).getNextStartedActivity();
        assertEquals(Acvitity_VehicleMonitoring.class.getName(), monitor.getComponent().getClassName());
        assertEquals("粤A12345", ((ListCarBean) monitor.getParcelableExtra(Acvitity_VehicleMonitoring.CARDATAKEY)).getCarNO());
    }

    @Test
    public void deletingACharacterKeepsTheSearchFilter() throws Exception {
        server.reply("GpsService", "CarList", CARS);
        final Activity_CarList screen = Robolectric.buildActivity(Activity_CarList.class).setup().get();
        final TextView all = screen.findViewById(R.id.activity_car_list_zcl);
        GpsScreens.waitFor(() -> "2".equals(all.getText().toString()));
        EditText search = screen.findViewById(R.id.activity_car_list_ed_suosou);

        // 粤B0 matches only car 2 of the two usable cars, so the total drops to 1.
        search.setText("粤B0");
        GpsScreens.waitFor(() -> "1".equals(all.getText().toString()));
        // Deleting index 2 turns 粤B0 into 粤B, which still matches car 2 alone. The count must stay
        // 1 rather than return to the full list.
        search.getText().delete(2, 3);
        GpsScreens.waitFor(() -> "1".equals(all.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_car_list_ed_clear).getVisibility());

        // Clicking clear empties the search, restores both cars and hides the button.
        screen.findViewById(R.id.activity_car_list_ed_clear).performClick();
        GpsScreens.waitFor(() -> "2".equals(all.getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.activity_car_list_ed_clear).getVisibility());
    }

    @Test
    public void longPressCutsOilAndPowerOfTheCar() throws Exception {
        server.reply("GpsService", "CarList", CARS);
        server.reply("GpsService", "carDy", "success");
        // Gives Globle_Mode.configBean an object with no fields set before the screen opens;
        // tearDown clears it.
        Globle_Mode.configBean = new Gson().fromJson("{}", ConfigBean.class);
        final Activity_CarList screen = Robolectric.buildActivity(Activity_CarList.class).setup().get();
        final TextView all = screen.findViewById(R.id.activity_car_list_zcl);
        GpsScreens.waitFor(() -> "2".equals(all.getText().toString()));

        ListView list = listStartingWith(screen, "1");
        // Calls the long-press listener directly for row 0, which is car 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 4 of the long-press menu opens the cut dialog with its phone field.
        menu.getListView().performItemClick(null, 4, 4);
        AlertDialog cut = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> phone = new ArrayList<>();
        // The phone field is the first EditText in the dialog's view tree.
        views(cut.getWindow().getDecorView(), EditText.class, phone);
        phone.get(0).setText("13800000000");
        cut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With success as the carDy body, the screen shows the 操作成功 toast that this waits for.
        GpsScreens.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        StandInServer.Call call = server.lastCall("carDy");
        // czlb goes out as 1, and Utel carries the phone typed in. CarNO carries the device number
        // M1 rather than the plate.
        assertEquals("1", call.params.get("czlb"));
        assertEquals("M1", call.params.get("CarNO"));
        assertEquals("13800000000", call.params.get("Utel"));
    }
}
