/*
 * Robolectric tests of PerfMonitor's timing marks and its delayed report into PerfLogStore. Each
 * test starts from the state reset() wipes: the monitor's marks, the static records list,
 * lastRecordTime and the route plan request. Time moves only by idling the main looper, which is
 * how the tests see that a scheduled report is written once ten seconds pass and that a newer
 * schedule replaces a pending one.
 */
package com.baidu.navisdk.module.perform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PerfMonitorTest {
    private final PerfMonitor monitor = PerfMonitor.getInstance();

    /**
     * PerfMonitor is a singleton with static state, so without this reset marks from one test
     * would carry into the next.
     */
    @Before
    public void reset() {
        monitor.clear();
        PerfMonitor.records.clear();
        PerfMonitor.lastRecordTime = -1;
        BNRoutePlaner.getInstance().setRoutePlanRequest(null);
    }

    /**
     * Advances the paused main looper's clock so delayed posts due within the given seconds run.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void reportIsWrittenAfterTheDelayWithPhaseFiguresAndRouteNames() {
        // Initialising the navigation manager and planning a route from 公司 to 客户 gives the report
        // the node names it prints in its START line.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(RuntimeEnvironment.getApplication(), null, "BN",
                new IBaiduNaviManager.INaviInitListener() {
                    public void onAuthResult(int status, String msg) { }
                    public void initStart() { }
                    public void initSuccess() { }
                    public void initFailed(int errCode) { }
                });
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(Arrays.asList(
                new BNRoutePlanNode(120.1, 30.2, "公司", null, 3), new BNRoutePlanNode(120.3, 30.1, "客户", null, 3)),
                1, null, new Handler(Looper.getMainLooper()));
        // Figures are relative to the first mark: app_start_time at 1000 gives 0, navi_init at
        // 1100 gives 100, and recordEnd at 1450 gives a cost of 1450 - 1100 = 350.
        monitor.recordAt("app_start_time", 1000);
        monitor.recordAt("navi_init", 1100);
        monitor.recordEnd("navi_init", 1450);

        monitor.scheduleReport(4, "navi");
        // Nothing is written after 9 seconds; the tenth second brings the report.
        idle(9);
        assertTrue(PerfLogStore.get(4).getLines().isEmpty());
        idle(1);

        List<String> lines = PerfLogStore.get(4).getLines();
        assertEquals("***start***", lines.get(0));
        assertTrue(lines.get(1).endsWith(",true,app_start_time,0"));
        assertTrue(lines.get(2).endsWith(",true,navi_init,100"));
        assertTrue(lines.get(4).endsWith("cost_navi_init,350"));
        // Report lines carry the report id 4 in brackets, with the map init figure 100 and the
        // navi init cost 350.
        assertTrue(lines.contains("[R4][START][公司,客户]"));
        assertTrue(lines.contains("[R4]地图初始化时间：100"));
        assertTrue(lines.contains("[R4]导航初始化时间：350"));
        assertEquals("***end***", lines.get(lines.size() - 1));
    }

    @Test
    public void aReportScheduledWithinTheDelayReplacesTheEarlierOne() {
        // Report 5 is still pending after 5 seconds when report 6 is scheduled, so only 6 is
        // written; with no route planned its START line holds two empty names.
        monitor.scheduleReport(5, "a");
        idle(5);
        monitor.scheduleReport(6, "b");
        idle(10);
        assertTrue(PerfLogStore.get(5).getLines().isEmpty());
        assertTrue(PerfLogStore.get(6).getLines().contains("[R6][START][,]"));
    }

    @Test
    public void markRules() {
        monitor.recordAt("rp_start", 100);
        // A second mark of the same name adds to records without replacing the first, so
        // rp_start's cost stays 100 and records hold two entries.
        monitor.recordWithFlag("rp_start", false); // without the flag the first mark wins
        assertEquals(100, PerfMonitor.getCost("rp_start"));
        assertEquals(2, PerfMonitor.records.size());

        // An end mark with no start mark is recorded as rp_get_cars_end but makes no cost_ entry,
        // and getCost of the missing name gives 0.
        monitor.recordEnd("rp_get_cars", 500); // no start mark: no cost
        assertTrue(PerfMonitor.hasRecord("rp_get_cars_end"));
        assertFalse(PerfMonitor.hasRecord("cost_rp_get_cars"));
        assertEquals(0, PerfMonitor.getCost("cost_rp_get_cars"));

        // An empty name is still recorded, raising the count to three.
        monitor.recordNow("");
        assertEquals(3, PerfMonitor.records.size());
    }
}
