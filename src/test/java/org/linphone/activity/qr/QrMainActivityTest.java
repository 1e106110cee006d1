/*
 * Checks the move-car QR home screen. It loads its settings from ewm_home, passes the server's ej
 * flag to the sell screen and opens the mine screen. server, ok, waitFor and USER come from
 * MiscJobsBase.
 */
package org.linphone.activity.qr;

import android.content.Intent;

import com.example.ltlinphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.MiscJobsBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The move-car QR home (service EwmService). */
@RunWith(RobolectricTestRunner.class)
public class QrMainActivityTest extends MiscJobsBase {

    @Test
    public void homeLoadsTheSettingsAndOpensSellingWithTheServersEj() throws Exception {
        ok("EwmService", "ewm_home", "{\"ej\":\"0\",\"url\":\"http://127.0.0.1/qr\",\"dav\":[]}");
        QrMainActivity a = Robolectric.buildActivity(QrMainActivity.class).setup().get();
        waitFor(() -> server.lastCall("ewm_home") != null);
        // The reply sets ej on the call's own thread: tap until the sell screen gets the server's value.
        waitFor(() -> {
            // Each poll taps sell and reads the started intent. Because the default for ej is
            // true, the poll ends only once the server's "0" reaches the screen as false.
            a.findViewById(R.id.activity_qr_main_btn_sell).performClick();
            Intent sell = shadowOf(a).getNextStartedActivity();
            assertEquals(QrSellActivity.class.getName(), sell.getComponent().getClassName());
            return !sell.getBooleanExtra("ej", true);
        });

        a.findViewById(R.id.activity_qr_main_btn_mine).performClick();
        assertEquals(QrMineActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The home request carries the user signed in by MiscJobsBase.
        assertEquals(USER, server.lastCall("ewm_home").username);
        assertFalse(a.isFinishing());
    }
}
