/*
 * Opens Activity_CarXuFei for car 3 with a saved user. It checks the price shown for each period,
 * the GpsCarXf request, and the success dialog that closes the screen. It also checks that a
 * network failure during renewal re-enables the button and dismisses the progress dialog. setUp
 * answers GpsXfMonth and gpshyj so the screen's pricing data can load.
 */
package com.example.litiangpsw_android.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.litiangpsw_android.GpsScreens;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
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

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Activity_CarXuFeiTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        Globle.setUserInfo(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"userName\":\"1060\",\"password\":\"123456\",\"userID\":\"7\",\"dqye\":\"12.5\",\"zdsl\":\"3\"}", UserBean.class));
        // A single month option comes from GpsXfMonth. The prices come from gpshyj: month12 300,
        // bzj 30 and a dqye balance of 100.
        server.reply("GpsService", "GpsXfMonth", "[{\"month\":\"3\",\"dw\":\"个月\"}]");
        server.reply("GpsService", "gpshyj", "{\"month12\":\"300\",\"bzj\":\"30\",\"dqye\":\"100\"}");
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /**
     * Waits until the balance shows as 100.00, the gpshyj dqye in two decimals, which shows the
     * pricing reply has been applied.
     */
    private Activity_CarXuFei open() throws Exception {
        ListCarBean car = new Gson().fromJson("{\"carID\":\"3\",\"carNO\":\"粤C00002\",\"machineNO\":\"M3\",\"sfky\":\"0\"}", ListCarBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CarXuFei.class).putExtra(Activity_CarXuFei.CARDATAKEY, car);
        final Activity_CarXuFei screen = Robolectric.buildActivity(Activity_CarXuFei.class, intent).setup().get();
        GpsScreens.waitFor(() -> "100.00".equals(((TextView) screen.findViewById(R.id.activity_car_xu_fei_zhje)).getText().toString()));
        return screen;
    }

    private static String amount(Activity_CarXuFei screen) {
        return ((TextView) screen.findViewById(R.id.activity_car_xu_fei_je)).getText().toString();
    }

    @Test
    public void renewingSixMonthsChargesTheMonthlyPriceAndClosesOnSuccess() throws Exception {
        // retun_code arrives here as the number 500, and the test expects a successful renewal
        // from it.
        server.reply("GpsService", "GpsCarXf", "{\"retun_code\":500,\"retun_msg\":\"续费成功\"}");
        final Activity_CarXuFei screen = open();

        screen.findViewById(R.id.activity_car_xu_fei_12yf).performClick();
        // Twelve months shows month12, 300, unchanged.
        assertEquals("300", amount(screen));
        screen.findViewById(R.id.activity_car_xu_fei_6yf).performClick();
        // Six months shows 180, which is six times the bzj value of 30, not half of 300.
        assertEquals("180", amount(screen));
        screen.findViewById(R.id.activity_car_xu_fei_bt).performClick();
        GpsScreens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).isShown());

        // The period is sent as month 6, and the car by its machineNO M3.
        assertEquals("6", server.lastCall("GpsCarXf").params.get("month"));
        assertEquals("M3", server.lastCall("GpsCarXf").params.get("machineNO"));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the success dialog finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNetworkErrorDuringRenewalUnlocksTheScreen() throws Exception {
        final Activity_CarXuFei screen = open();
        // Stopped only after the pricing has loaded, so only the renewal call fails.
        server.stop();

        screen.findViewById(R.id.activity_car_xu_fei_1yf).performClick();
        screen.findViewById(R.id.activity_car_xu_fei_bt).performClick();
        // The button being enabled again shows the failure unlocked the screen.
        GpsScreens.waitFor(() -> screen.findViewById(R.id.activity_car_xu_fei_bt).isEnabled());

        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must be dismissed as well.
        assertFalse(progress.isShowing());
    }
}
