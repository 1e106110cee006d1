/*
 * Opens Activity_DataTimeSelect for car 1 with a saved user, once as a track query (type 0) and
 * once as a mileage query (type 1). It checks the request each query sends and where the reply
 * goes. Track points go to Activity_GuiJiHuiFang, and the mileage text goes to the screen's result
 * view.
 */
package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.widget.TextView;

import com.example.litiangpsw_android.GpsScreens;
import com.example.litiangpsw_android.bean.GuiJiDianBean;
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

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_DataTimeSelectTest {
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
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /**
     * type selects which query the screen runs: 0 for track playback and 1 for mileage in these
     * tests.
     */
    private Activity_DataTimeSelect open(int type) {
        ListCarBean car = new Gson().fromJson("{\"carID\":\"1\",\"carNO\":\"粤A12345\",\"machineNO\":\"M1\"}", ListCarBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_DataTimeSelect.class)
                .putExtra(Activity_DataTimeSelect.CARBEANKEY, car).putExtra(Activity_DataTimeSelect.QURTYTYPEKEY, type);
        return Robolectric.buildActivity(Activity_DataTimeSelect.class, intent).setup().get();
    }

    @Test
    public void trackQueryFromMidnightOpensThePlayback() throws Exception {
        // A successful reply with two track points.
        server.reply("GpsService", "carGjHf2016", "{\"retun_code\":\"500\",\"retun_msg\":\"ok\",\"json\":[{\"la\":\"23.1\",\"lo\":\"113.2\"},{\"la\":\"23.2\",\"lo\":\"113.3\"}]}");
        final Activity_DataTimeSelect screen = open(0);

        screen.findViewById(R.id.activity_data_time_select_querybt).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can read it just below.
        GpsScreens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent playback = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_GuiJiHuiFang.class.getName(), playback.getComponent().getClassName());
        // Both points reach the playback screen inside a Serializable GuiJiDianBean.
        assertEquals(2, ((GuiJiDianBean) playback.getSerializableExtra(Activity_GuiJiHuiFang.GUIJIDATAEY)).getJson().size());
        assertEquals("1", server.lastCall("carGjHf2016").params.get("CarId"));
        // The default start time is midnight, written unpadded as 0:0.
        assertTrue(server.lastCall("carGjHf2016").params.get("sTime").endsWith(" 0:0"));
    }

    @Test
    public void mileageQueryShowsThePlateTimesAndDistance() throws Exception {
        // The mileage reply is four fields joined by &: plate, start time, end time and distance.
        server.reply("GpsService", "carLcTj", "粤A12345&2026-12-17 0:0&2026-12-17 9:5&12.5");
        Activity_DataTimeSelect screen = open(1);

        screen.findViewById(R.id.activity_data_time_select_querybt).performClick();
        final TextView result = screen.findViewById(R.id.activity_data_time_select_lctj);
        // The result text ends with the fourth field, 12.5.
        GpsScreens.waitFor(() -> result.getText().toString().endsWith("行驶里程：12.5"));

        // Unlike the carDy command, CarNO here carries the plate rather than the machine number.
        assertEquals("粤A12345", server.lastCall("carLcTj").params.get("CarNO"));
    }
}
