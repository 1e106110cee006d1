/*
 * Tests the camera screens on JkService. The history test checks three things: the live URL from
 * SxtCmd is loaded into the screen's WebView, a poll 20 s later switches it, and today's
 * recordings from gbjk_Reclst appear grouped by hour. It then plays a recording and opens the
 * share screen with the camera id. The share test lists the users a camera is shared with through
 * jk_fx_list. It then adds one through jk_fx_add and expects the reloaded list to include the new
 * user.
 */
package org.linphone.activity.jk2;

import android.content.Intent;
import android.widget.EditText;

import com.example.ltlinphone.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.MiscJobsBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cameras (service JkService): live view and recordings by day, and sharing a camera. */
@RunWith(RobolectricTestRunner.class)
public class Jk2JobsTest extends MiscJobsBase {

    /**
     * The WebView is the first child of the container view, so it is read through getChildAt(0),
     * and its shadow gives the last URL loaded.
     */
    private static String liveUrl(Jk2HistoryActivity a) {
        android.webkit.WebView web = (android.webkit.WebView)
                ((android.view.ViewGroup) a.findViewById(R.id.activity_jk_test_webview)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void historyShowsTheLiveStreamAndTodaysRecordingsByHour() throws Exception {
        // Today's date in yyyy-MM-dd puts the recording into today's list and lets the test
        // predict the request's start time.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        ok("JkService", "SxtCmd", "{\"url\":\"http://127.0.0.1/live1\"}");
        // A rectime of 00:45:00 places the recording in the 0:00 hour row.
        ok("JkService", "gbjk_Reclst", "[{\"id\":1,\"rectime\":\"" + today + " 00:45:00\",\"recfile\":\"http://127.0.0.1/r1.mp4\"}]");
        Intent intent = new Intent().putExtra("id", 5).putExtra("sxtbh", "SXT1").putExtra("isMind", true);
        Jk2HistoryActivity a = Robolectric.buildActivity(Jk2HistoryActivity.class, intent).setup().get();
        // The hour row shows its recording count, and the live URL from SxtCmd has reached the
        // WebView.
        waitFor(() -> shows(a, "1个录像") && "http://127.0.0.1/live1".equals(liveUrl(a)));
        assertEquals("SXT1", server.lastCall("gbjk_Reclst").params.get("sxtbh"));
        // The day's query starts at 00:00:01 of today's date.
        assertEquals(today + " 00:00:01", server.lastCall("gbjk_Reclst").params.get("starttme"));
        assertEquals("5", server.lastCall("SxtCmd").params.get("id"));
        assertEquals("play", server.lastCall("SxtCmd").params.get("cmdlx"));

        // The next poll, 20 s on, switches to a new stream URL.
        ok("JkService", "SxtCmd", "{\"url\":\"http://127.0.0.1/live2\"}");
        // Moving the main looper clock forward 21 s, past the 20 s interval, triggers the next
        // SxtCmd poll.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitFor(() -> "http://127.0.0.1/live2".equals(liveUrl(a)));

        // Opening the 0:00 hour lists its recordings by time of day.
        row(a, "0:00").performClick();
        waitFor(() -> shows(a, "00:45:00"));
        // Playing a recording leaves the live view, after which the text for going back to live
        // appears.
        row(a, "00:45:00").performClick();
        waitFor(() -> shows(a, "返回直播"));

        find(a.getWindow().getDecorView(), "分享").performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Jk2ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the camera id 5 as the int extra "jkid", and -1 would mean it
        // is missing.
        assertEquals(5, share.getIntExtra("jkid", -1));
    }

    @Test
    public void shareListShowsTheUsersAndAddingOneReloadsIt() throws Exception {
        ok("JkService", "jk_fx_list", "[{\"id\":9,\"username\":\"13911112222\",\"adddate\":\"2026-12-01\"}]");
        ok("JkService", "jk_fx_add", "null");
        Intent intent = new Intent().putExtra("jkid", 5);
        Jk2ShareActivity a = Robolectric.buildActivity(Jk2ShareActivity.class, intent).setup().get();
        waitFor(() -> shows(a, "13911112222") && shows(a, "2026-12-01"));
        // The camera id passed as "jkid" is sent to jk_fx_list as "id".
        assertEquals("5", server.lastCall("jk_fx_list").params.get("id"));

        a.findViewById(R.id.activity_jk2_share_btn_add).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        Jk2AddShareActivity b = Robolectric.buildActivity(Jk2AddShareActivity.class, add).setup().get();
        ((EditText) b.findViewById(R.id.activity_jk2_add_share_edit_username)).setText("13933334444");
        b.findViewById(R.id.activity_jk2_add_share_btn_submit).performClick();
        // The second list reply, which now includes the new user, is what the reload after the add
        // must show.
        ok("JkService", "jk_fx_list", "[{\"id\":9,\"username\":\"13911112222\",\"adddate\":\"2026-12-01\"},"
                + "{\"id\":10,\"username\":\"13933334444\",\"adddate\":\"2026-12-17\"}]");
        waitFor(() -> b.isFinishing() && shows(a, "13933334444"));
        assertEquals("5", server.lastCall("jk_fx_add").params.get("jkid"));
        assertEquals("13933334444", server.lastCall("jk_fx_add").params.get("username"));
        // The app fills adddate with the current date and time as yyyy-MM-dd HH:mm:ss, so the test
        // checks only the pattern.
        assertTrue(server.lastCall("jk_fx_add").params.get("adddate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
