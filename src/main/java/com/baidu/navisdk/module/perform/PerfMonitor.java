/*
 * Collects named timing points and spans during page transitions and turns them into per-phase
 * performance reports. Callers mark moments with recordNow, recordStart or recordDetail and close
 * spans with recordEnd; each call appends a PerfRecord to the shared records list and usually
 * stores the time under its name in the timestamps map, with recordEnd also storing the span
 * length under a "cost_" key. scheduleReport later runs a delayed worker task that copies every
 * record into the PerfLogStore for the phase. That task then calls the dump method chosen by
 * phase, which subtracts stored times to produce labelled lines. All shared state is static and
 * guarded by the PerfMonitor class lock.
 */
package com.baidu.navisdk.module.perform;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanRequest;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.WorkerCenter;
import com.baidu.navisdk.util.worker.WorkerConfig;
import com.baidu.navisdk.util.worker.WorkerTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PerfMonitor {

	private static PerfMonitor instance = null;

	/**
	 * Formats each record's wall-clock timestamp to millisecond precision; this one instance is
	 * shared by every record's toString.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss:SSS");

	/**
	 * Lazily creates the single instance with a double check: the unlocked null test skips the
	 * lock on later calls, and the second test inside the lock stops two threads that both saw
	 * null from each creating one.
	 */
	public static PerfMonitor getInstance() {
		if (instance == null) {
			synchronized (PerfMonitor.class) {
				if (instance == null) {
					instance = new PerfMonitor();
				}
			}
		}
		return instance;
	}

	/**
	 * Latest point per name, normally in SystemClock.elapsedRealtime milliseconds, or a span
	 * length for "cost_" entries written by recordEnd; read through getCost, which turns a missing
	 * name into 0.
	 */
	public static Map<String, Long> timestamps = new HashMap<String, Long>();

	/**
	 * Every record in call order; it is only appended to, clear leaves it as is, and buildReport
	 * copies it whole into each report.
	 */
	public static ArrayList<PerfRecord> records = new ArrayList<PerfRecord>();

	/**
	 * Marks the current moment under name, overwriting any earlier time stored for it.
	 */
	public void recordNow(String name) {
		long now = SystemClock.elapsedRealtime();
		addRecord(name, null, true, now, true);
	}

	/**
	 * Same as recordNow with a caller-supplied time; differences against other entries only make
	 * sense when that time comes from the same clock as SystemClock.elapsedRealtime.
	 */
	public void recordAt(String name, long timestamp) {
		addRecord(name, null, true, timestamp, true);
	}

	public void recordEnd(String name) {
		long now = SystemClock.elapsedRealtime();
		recordEnd(name, now);
	}

	/**
	 * Stores a timed point under name + "_end", and when a start for name exists also stores the
	 * span under "cost_" + name; a start at 1000 and an end at 1500 for navi_init leave
	 * cost_navi_init = 500. Without a stored start only the _end point is recorded.
	 */
	public void recordEnd(String name, long now) {
		addRecord(name + "_end", null, true, now, true);
		if (hasRecord(name)) {
			long timestamp = getCost(name);
			// isTime false routes this to addCostRecord, which cuts the cost_ prefix and adds it
			// back, so the record name and the map key both end up as cost_ plus name.
			addRecord("cost_"+name, null, true, now - timestamp, false);
		}
	}

	public void recordStart(String name) {
		recordWithFlag(name, true);
	}

	/**
	 * With flag false the first stored time for name is kept and later calls only add records, so
	 * repeated calls measure from the earliest one; flag true overwrites.
	 */
	public void recordWithFlag(String name, boolean flag) {
		recordDetail(name, null, flag);
	}

	/**
	 * picture is the key used in timestamps and in the record name, while name is only attached as
	 * extra text at the end of the record line.
	 */
	public void recordDetail(String picture, String name, boolean flag) {
		long now = SystemClock.elapsedRealtime();
		addRecord(picture, name, flag, now, true);
	}

	private void addRecord(String picture, String name, boolean flag, long now, boolean isTime) {

		// Null or empty keys are dropped before any record or timestamp is written.
		if (TextUtils.isEmpty(picture)) {
			return;
		}

		// Same monitor as the static synchronized getters, so appending a record and updating its
		// timestamp happen as one step for readers and for buildReport's copy of the list.
		synchronized (PerfMonitor.class) {

        if (isTime){
            addTimedRecord(picture, name, flag, now);
        }else {
            // Precondition for this branch: picture starts with cost_, as recordEnd builds it; the
            // prefix is removed here and restored by addCostRecord.
            addCostRecord(picture.substring("cost_".length()), name, flag, now);
        }

		// without the flag an existing timestamp is not overwritten
		if (!flag && timestamps.containsKey(picture)) {
			return;
		}

		// Reached when flag is true or the name is new; it also runs for cost_ entries, so their
		// map value is the span, not a clock time.
		timestamps.put(picture, now);
		}
	}

	/**
	 * Unlike recordStart(name), this only appends a record named cost_ plus name whose elapsed
	 * field is the given value; nothing goes into timestamps, so hasRecord, getCost and recordEnd
	 * do not see it.
	 */
	public void recordStart(String name, long timestamp) {
		synchronized (PerfMonitor.class) {
			addCostRecord(name, null, true, timestamp);
		}
	}

	/**
	 * Builds a record whose elapsed field holds the caller's value unchanged, stamped with
	 * wall-clock time for display; callers hold the class lock because records is a plain
	 * ArrayList.
	 */
	private void addCostRecord(String picture, String name, boolean flag, long now) {
        PerfRecord record = new PerfRecord();
        record.name = "cost_" + picture;
        record.extra = name;
        record.timestamp = System.currentTimeMillis();
        record.elapsed = now;
        record.isStart = flag;
        records.add(record);

		if (LogUtil.LOGGABLE){
			Log.e("navi_perf", record.toString());
		}
	}

	/**
	 * lastRecordTime is shared across all names, so elapsed is the gap to whichever timed record
	 * came before: points at 1000 then 1250 give 250 on the second, and a recordAt time earlier
	 * than the previous point gives a negative gap.
	 */
	private void addTimedRecord(String picture, String name, boolean flag, long now) {
        PerfRecord record = new PerfRecord();
        record.name = picture;
        record.extra = name;
        record.timestamp = System.currentTimeMillis();
        // time since the previous timed record, 0 for the first one
        record.elapsed = lastRecordTime == -1 ? 0 : now - lastRecordTime;
        record.isStart = flag;
        records.add(record);
        // Updated only after the gap is computed, so the next timed record measures from this one.
        lastRecordTime = now;

		if (LogUtil.LOGGABLE){
			Log.e("navi_perf", record.toString());
		}
	}


    /**
     * -1 means no timed record has been added yet; clear does not reset it.
     */
    public static long lastRecordTime = -1;

	/**
	 * Returns whatever is stored for the key, a clock time for most keys and a span for cost_
	 * keys. A null name, absent key or null value gives 0, so in the dump methods a missing start
	 * turns a difference into the bare end time, and a missing end makes it negative.
	 */
	public static synchronized long getCost(String name) {
		if (name == null) {
			return 0;
		}

		Long cost = 0L;

		if (timestamps.containsKey(name)) {
			Long st = timestamps.get(name);
			if (st != null) {
				cost = st;
			}
		}
		return cost;
	}

    /**
     * recordEnd uses this to decide whether a span can be computed.
     */
    public static synchronized boolean hasRecord(String name){
        return  timestamps.containsKey(name);
    }

	/**
	 * Only the timestamps map is emptied; records and lastRecordTime stay, so a later report still
	 * lists earlier records and the next timed record measures from the old last point.
	 */
	public void clear(){
		synchronized (PerfMonitor.class) {
			timestamps.clear();
		}
	}

	/**
	 * Pending report task, kept so the next scheduleReport call can cancel it before submitting a
	 * new one.
	 */
	private WorkerTask monitorTask = null;

	/**
	 * Cancels any earlier task held in monitorTask, then builds and submits a new delayed report
	 * for phase.
	 */
	public void scheduleReport(final int phase, final String destPage) {
		if (monitorTask != null) {
			WorkerCenter.getInstance().cancelTask(monitorTask, false);
		}

		monitorTask = new WorkerTask("BNPerformMonitor", null) {

			@Override
			protected Object execute() {
				buildReport();
				return null;
			}

			// Writes one report block into the phase's PerfLogStore: start marker, all records,
			// route endpoints, the phase figures from dumpPhase, then the end marker.
			protected String buildReport() {
				PerfLogStore.get(phase).add("***start***");
				// Iterating under the class lock keeps addRecord from changing the list mid-loop,
				// which would make the ArrayList iterator throw.
				synchronized (PerfMonitor.class) {
					for (PerfMonitor.PerfRecord record : records) {
						PerfLogStore.get(phase).add(record.toString());
					}
				}
                // Start and end node names of the current route plan label the report; both stay
                // empty when there is no request or no node set.
                RoutePlanRequest plan = BNRoutePlaner.getInstance().getRoutePlanRequest();
				com.baidu.navisdk.comapi.routeplan.v2.RoutePlanNodes info = plan == null ? null : plan.getRouteNodes();
				String strStart = info == null ? "" : info.startNode.mName;
				String strEnd = info == null ? "" : info.endNode.mName;
				PerfLogStore.get(phase).add("===count===");
				PerfLogStore.get(phase).add("[R"+ phase+"][START][" + strStart + "," + strEnd+ "]");

				dumpPhase(phase);

				PerfLogStore.get(phase).add("[R"+ phase+"][END][" + strStart + "," + strEnd+ "]");

				PerfLogStore.get(phase).add("***end***");
				return null;
			}
		};

		// Records and timestamps are read only when the task runs, so points added after this call
		// but before the delay ends still appear in the report.
		WorkerCenter.getInstance().submitNormalTaskDelay(
				monitorTask, new WorkerConfig(202, 0), 10000);
	}

	/**
	 * One logged point or span: elapsed is the gap since the previous timed record for plain
	 * points and the value itself for cost_ records, and isStart holds the caller's flag.
	 */
	private static class PerfRecord {
		String name;
		String extra;
        long timestamp;
        long elapsed;
        boolean isStart;

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("[LOG]").append(dateFormat.format(new Date(timestamp))).append(",");
            builder.append(isStart).append(",");
            builder.append(name);
			builder.append(",").append(elapsed);
			if (!TextUtils.isEmpty(extra)) {
				builder.append(",").append(extra);
			}
			return builder.toString();
		}
	}



	private static void dumpPhase(int phase) {
		// Phases with no case, such as 3, get only the markers, records and route line from
		// buildReport and no computed figures.
		switch (phase) {
			case 1:
				// POI详情页->导航
				dumpPoiToNavi(phase);
				break;
			case 2:
				// 路线页->导航
				dumpRouteToNavi(phase);
				break;
			case 4:
				// openapi->导航
				dumpOpenApiToNavi(phase);
				break;
			case 5:
				// openapi->路线结果页
				dumpOpenApiToRoute(phase);
				break;
			case 6:
				// 地图搜索结果页->路线结果页
				dumpSearchToRouteResult(phase);
				break;
			case 7:
				// 地图poi详情页->路线结果页
				dumpPoiToRouteResult(phase);
				break;
			case 8:
				// 导航页面退出->地图poi详情页面可见
				dumpNaviExitToPoi(phase);
				break;
			case 9:
				// 导航页面退出->算路结果页面可见
				dumpNaviExitToRoute(phase);
				break;
			case 10:
				// 导航页面退出->首页
				dumpNaviExitToMain(phase);
				break;
			default:
				break;
		}
	}

	private static void dumpPoiToRouteResult(int phase) {
		// Common route-plan figures come first, then route page stages measured from
		// route_result_page_create and totals measured from map_poi_to_rr_click; the full total
		// ends at the later of the first route result and the last map draw.
		dumpCommonCosts(phase);
        // 进驾车页销毁
		long poi_detail_stop = getCost("map_poi_detail_page_destroy")-getCost("map_poi_to_rr_click");
        // 进驾车页页面创建及动画
        long routeplan_stop = getCost("route_result_page_show_complete")-getCost("route_result_page_create");
        // 驾车页3tab
        long tab3_stop = getCost("route_result_3_tab_success")-getCost("route_result_page_show_complete");
        // 驾车页一片总耗时
        long route_stop = getCost("route_result_part_success")-getCost("route_result_page_create");
        // POI详情页进驾车页上层总耗时
        long upper_stop = getCost("route_result_part_success")-getCost("map_poi_to_rr_click");
        // POI详情页进驾车页总耗时
        long total_stop = maxOfTwo(getCost("route_result_part_success"), getLastDrawTime(phase))-getCost("map_poi_to_rr_click");


        // 进驾车页销毁
        String poiDetailPage = "[R"+phase+"]进驾车页页面销毁耗时："+poi_detail_stop;
        String routeResultCreate1 = "[R"+phase+"]驾车页创建及动画耗时："+routeplan_stop;
        String routeResultCreate2 = "[R"+phase+"]驾车页3tab耗时："+tab3_stop;
        String routeResultPart = "[R"+phase+"]驾车页一片总耗时："+route_stop;
        String naviCreateView = "[R"+phase+"]POI详情页进驾车页上层总耗时："+upper_stop;
        String naviStop = "[R"+phase+"]POI详情页进驾车页总耗时："+total_stop;

		// Lines go to the system log only when LogUtil.LOGGABLE, but are added to PerfLogStore
		// either way, in the same order as here.
		if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", poiDetailPage);
            Log.e("navi_perf", routeResultCreate1);
            Log.e("navi_perf", routeResultCreate2);
            Log.e("navi_perf", routeResultPart);
            Log.e("navi_perf", naviCreateView);
            Log.e("navi_perf", naviStop);
		}
        PerfLogStore.get(phase).add(poiDetailPage);
        PerfLogStore.get(phase).add(routeResultCreate1);
        PerfLogStore.get(phase).add(routeResultCreate2);
        PerfLogStore.get(phase).add(routeResultPart);
        PerfLogStore.get(phase).add(naviCreateView);
        PerfLogStore.get(phase).add(naviStop);
	}

    // 地图搜索页->路线结果页
	private static void dumpSearchToRouteResult(int phase) {
		// Same steps as dumpPoiToRouteResult, except the page destroy time and both totals start
		// at map_route_search_page_click.
		dumpCommonCosts(phase);
        // 进驾车页销毁
		long poi_detail_stop = getCost("map_route_search_page_destroy")-getCost("map_route_search_page_click");
        // 进驾车页页面创建及动画
        long routeplan_stop = getCost("route_result_page_show_complete")-getCost("route_result_page_create");
        // 驾车页3tab
        long tab3_stop = getCost("route_result_3_tab_success")-getCost("route_result_page_show_complete");
        // 驾车页一片总耗时
        long route_stop = getCost("route_result_part_success")-getCost("route_result_page_create");
        // 搜索进驾车页上层总耗时
        long upper_stop = getCost("route_result_part_success")-getCost("map_route_search_page_click");
        // 搜索进驾车页总耗时
        long total_stop = maxOfTwo(getCost("route_result_part_success"), getLastDrawTime(phase))-getCost("map_route_search_page_click");


        // 进驾车页销毁
        String poiDetailPage = "[R"+phase+"]进驾车页页面销毁耗时："+poi_detail_stop;
        String routeResultCreate1 = "[R"+phase+"]驾车页创建及动画耗时："+routeplan_stop;
        String routeResultCreate2 = "[R"+phase+"]驾车页3tab耗时："+tab3_stop;
        String routeResultPart = "[R"+phase+"]驾车页一片总耗时："+route_stop;
        String naviCreateView = "[R"+phase+"]搜索进驾车页上层总耗时："+upper_stop;
        String naviStop = "[R"+phase+"]搜索进驾车页总耗时："+total_stop;

		if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", poiDetailPage);
            Log.e("navi_perf", routeResultCreate1);
            Log.e("navi_perf", routeResultCreate2);
            Log.e("navi_perf", routeResultPart);
            Log.e("navi_perf", naviCreateView);
            Log.e("navi_perf", naviStop);
		}
        PerfLogStore.get(phase).add(poiDetailPage);
        PerfLogStore.get(phase).add(routeResultCreate1);
        PerfLogStore.get(phase).add(routeResultCreate2);
        PerfLogStore.get(phase).add(routeResultPart);
        PerfLogStore.get(phase).add(naviCreateView);
        PerfLogStore.get(phase).add(naviStop);
	}

	private static void dumpOpenApiToRoute(int phase) {
		// Entered from outside, so init times come first and both totals start at app_start_time;
		// there is no page-destroy line.
		dumpInitTimes(phase);
		dumpCommonCosts(phase);
		//驾车页布局展示
		long routeplan_stop = getCost("route_result_page_show_complete")-getCost("route_result_page_create");
		//驾车页3个tab可见耗时
		long tab3_stop = getCost("route_result_3_tab_success")-getCost("route_result_page_show_complete");
		// 驾车页一片总耗时
		long route_stop = getCost("route_result_part_success")-getCost("route_result_page_create");
		// 入口进驾车页上层 总耗时
		long upper_stop = getCost("route_result_part_success")-getCost("app_start_time");
		// 入口进驾车页总耗时
		long total_stop = maxOfTwo(getCost("route_result_part_success"), getLastDrawTime(phase))-getCost("app_start_time");

		String routeResultCreate1 = "[R"+phase+"]驾车页创建及动画耗时："+routeplan_stop;
		String routeResultCreate2 = "[R"+phase+"]驾车页3tab耗时："+tab3_stop;
		String routeResultPart = "[R"+phase+"]驾车页一片总耗时："+route_stop;
		String naviCreateView = "[R"+phase+"]OpenApi进驾车页上层总耗时："+upper_stop;
		String naviStop = "[R"+phase+"]OpenApi进驾车页总耗时："+total_stop;

		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", routeResultCreate1);
			Log.e("navi_perf", routeResultCreate2);
			Log.e("navi_perf", routeResultPart);
			Log.e("navi_perf", naviCreateView);
			Log.e("navi_perf", naviStop);
		}

		PerfLogStore.get(phase).add(routeResultCreate1);
		PerfLogStore.get(phase).add(routeResultCreate2);
		PerfLogStore.get(phase).add(routeResultPart);
		PerfLogStore.get(phase).add(naviCreateView);
		PerfLogStore.get(phase).add(naviStop);
	}

	private static void dumpOpenApiToNavi(int phase) {
		dumpInitTimes(phase);
		dumpCommonCosts(phase);

		// Navigation page stages are chained: create view to resume end, resume end to first
		// guidance refresh, refresh to real start.
		long navi_page_create = getCost("pro_navi_page_resume_end")-getCost("navi_page_create_view");
		long navi_guide_voice = getCost("sdk_routeguide_refresh_firstinfo")-getCost("pro_navi_page_resume_end");
		long navi_ui_refresh = getCost("sdk_routeguide_start_nav_really")-getCost("sdk_routeguide_refresh_firstinfo");
		long navi_create_view = maxOfTwo(getCost("sdk_routeguide_fsm_anim_end"), getCost("sdk_routeguide_start_nav_really"))-getCost("app_start_time");
		// The upper total ends at the later of animation end and real start, the full total also
		// weighs the last map draw; with start 0, animation end 900, real start 1100 and last draw
		// 1300 they are 1100 and 1300.
		long navi_stop = maxOfThree(getCost("sdk_routeguide_fsm_anim_end"), getCost("sdk_routeguide_start_nav_really"), getLastDrawTime(phase))-getCost("app_start_time");

		String naviCreateView = "[R"+phase+"]导航页创建耗时："+navi_page_create;
		String naviGuideVoice = "[R"+phase+"]导航页诱导展示耗时："+navi_guide_voice;
		String naviUIRefresh = "[R"+phase+"]导航页UI刷新完成耗时："+navi_ui_refresh;
		String naviCreateOverall = "[R"+phase+"]OPENAPI进导航上层总耗时："+navi_create_view;
		String naviStop = "[R"+phase+"]OPENAPI进导航总耗时："+navi_stop;

		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", naviCreateView);
			Log.e("navi_perf", naviGuideVoice);
			Log.e("navi_perf", naviUIRefresh);
			Log.e("navi_perf", naviCreateOverall);
			Log.e("navi_perf", naviStop);
		}

		PerfLogStore.get(phase).add(naviCreateView);
		PerfLogStore.get(phase).add(naviGuideVoice);
		PerfLogStore.get(phase).add(naviUIRefresh);
		PerfLogStore.get(phase).add(naviCreateOverall);
		PerfLogStore.get(phase).add(naviStop);
	}

	private static void dumpPoiToNavi(int phase) {
		dumpCommonCosts(phase);

		// The full total counts from the POI click, while navi_create_view below is measured from
		// app_start_time.
		long poi_detail_stop = getCost("map_poi_detail_page_destroy")-getCost("map_poi_to_navi_click");
		long navi_page_create = getCost("pro_navi_page_resume_end")-getCost("navi_page_create_view");
		long navi_ui_refresh = getCost("sdk_routeguide_start_nav_really")-getCost("sdk_routeguide_refresh_firstinfo");
		long navi_guide_voice = getCost("sdk_routeguide_refresh_firstinfo")-getCost("pro_navi_page_resume_end");
		long navi_stop = maxOfTwo(getCost("sdk_routeguide_start_nav_really"), getLastDrawTime(phase))-getCost("map_poi_to_navi_click");

		long navi_create_view_a = maxOfTwo(getCost("sdk_routeguide_start_nav_really"), getCost("sdk_routeguide_fsm_anim_end"));
		long navi_create_view_b = getCost("app_start_time");
		long navi_create_view = navi_create_view_a - navi_create_view_b;

		String poiDetailPage = "[R"+phase+"]进导航页面销毁耗时："+poi_detail_stop;
		String naviCreateView = "[R"+phase+"]导航页创建耗时："+navi_page_create;
		String naviGuideVoice = "[R"+phase+"]导航页诱导展示耗时："+navi_guide_voice;
		String naviUIRefresh = "[R"+phase+"]导航页UI刷新完成耗时："+navi_ui_refresh;
		String naviCreateOverall = "[R"+phase+"]POI详情页进导航上层总耗时："+navi_create_view;
		String naviStop = "[R"+phase+"]POI详情页进导航总耗时："+navi_stop;

		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", poiDetailPage);
			Log.e("navi_perf", naviCreateView);
			Log.e("navi_perf", naviGuideVoice);
			Log.e("navi_perf", naviUIRefresh);
			Log.e("navi_perf", naviCreateOverall);
			Log.e("navi_perf", naviStop);
		}


		PerfLogStore.get(phase).add(poiDetailPage);
		PerfLogStore.get(phase).add(naviCreateView);
		PerfLogStore.get(phase).add(naviGuideVoice);
		PerfLogStore.get(phase).add(naviUIRefresh);
		PerfLogStore.get(phase).add(naviCreateOverall);
		PerfLogStore.get(phase).add(naviStop);
	}

	private static void dumpRouteToNavi(int phase) {
		dumpCommonCosts(phase);

		// Both totals start at map_rr_to_navi_click; the upper one ends at the real navigation
		// start and the full one at the later of that and the last map draw.
		long route_page_destory = getCost("route_result_page_hide_complete")-getCost("route_result_page_pause");
		long navi_page_create = getCost("pro_navi_page_resume_end")-getCost("navi_page_create_view");
		long navi_ui_refresh = getCost("sdk_routeguide_start_nav_really")-getCost("sdk_routeguide_refresh_firstinfo");
		long navi_guide_voice = getCost("sdk_routeguide_refresh_firstinfo")-getCost("pro_navi_page_resume_end");
		long navi_stop = maxOfTwo(getCost("sdk_routeguide_start_nav_really"), getLastDrawTime(phase))-getCost("map_rr_to_navi_click");
		long navi_create_view = getCost("sdk_routeguide_start_nav_really")-getCost("map_rr_to_navi_click");

		String routeResultDestroy = "[R"+phase+"]进导航页面销毁耗时："+route_page_destory;
		String naviCreateView = "[R"+phase+"]导航页创建耗时："+navi_page_create;
		String naviGuideVoice = "[R"+phase+"]导航页诱导展示耗时："+navi_guide_voice;
		String naviUIRefresh = "[R"+phase+"]导航页UI刷新完成耗时："+navi_ui_refresh;
		String naviCreateOverall = "[R"+phase+"]路线页进导航上层总耗时："+navi_create_view;
		String naviStop = "[R"+phase+"]路线页进导航总耗时："+navi_stop;

		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", routeResultDestroy);
			Log.e("navi_perf", naviCreateView);
			Log.e("navi_perf", naviGuideVoice);
			Log.e("navi_perf", naviUIRefresh);
			Log.e("navi_perf", naviCreateOverall);
			Log.e("navi_perf", naviStop);
		}

		PerfLogStore.get(phase).add(routeResultDestroy);
		PerfLogStore.get(phase).add(naviCreateView);
		PerfLogStore.get(phase).add(naviGuideVoice);
		PerfLogStore.get(phase).add(naviUIRefresh);
		PerfLogStore.get(phase).add(naviCreateOverall);
		PerfLogStore.get(phase).add(naviStop);
	}

	private static void dumpInitTimes(int phase) {
		// Map init runs from app_start_time to route page creation, or to the navi_init point for
		// phase 4; the two navigation init figures are spans that recordEnd stored under cost_
		// keys, not differences.
		long zero = getCost("app_start_time");

		long map_init = getCost("route_result_page_create")-zero;
		// OPEN API进导航场景下的地图初始化的时长
		if (phase == 4) {
			map_init =  getCost("navi_init")-zero;
		}
		long navi_init = getCost("cost_navi_init");
		long navi_init_engine = getCost("cost_navi_init_engine");

		String mapInitTimes =  "[R"+phase+"]地图初始化时间："+map_init;
		String naviInitTimes =  "[R"+phase+"]导航初始化时间："+navi_init;
		String naviEngineInitTimes =  "[R"+phase+"]导航引擎初始化时间："+navi_init_engine;
		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", mapInitTimes);
			Log.e("navi_perf", naviInitTimes);
			Log.e("navi_perf", naviEngineInitTimes);
		}

		PerfLogStore.get(phase).add(mapInitTimes);
		PerfLogStore.get(phase).add(naviInitTimes);
		PerfLogStore.get(phase).add(naviEngineInitTimes);
	}

	private static void dumpCommonCosts(int phase) {
		// Shared by phases 1, 2 and 4 to 7; the engine route-plan figure runs from rp_start to
		// rp_post_data_to_na, and the upper-layer figure is the span stored under
		// cost_navi_routeplan_lib.
		long rp_start = getCost("rp_post_data_to_na") - getCost("rp_start");
		long rp_get_cars = getCost("rp_get_cars_end") - getCost("rp_get_cars_start");
		long rp_image_stable = getImageStableCost(phase);
		long cost_navi_routeplan_lib = getCost("cost_navi_routeplan_lib");

		String routePlanInEngine =  "[R"+phase+"]引擎视角算路耗时："+rp_start;
		String routeGetCarInEngine =  "[R"+phase+"]引擎视角获取Cars耗时："+rp_get_cars;
		String routeImageStableInEngine =  "[R"+phase+"]引擎视角图像稳定耗时："+rp_image_stable;
		String routePlanTime =  "[R"+phase+"]上层视角算路耗时："+cost_navi_routeplan_lib;
		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", routePlanInEngine);
			Log.e("navi_perf", routeGetCarInEngine);
			Log.e("navi_perf", routeImageStableInEngine);
			Log.e("navi_perf", routePlanTime);
		}

		PerfLogStore.get(phase).add(routePlanInEngine);
		PerfLogStore.get(phase).add(routeGetCarInEngine);
		PerfLogStore.get(phase).add(routeImageStableInEngine);
		PerfLogStore.get(phase).add(routePlanTime);
	}

	// 导航页退出到首页过程时间
	private static void dumpNaviExitToMain(int phase) {
		// 导航页面退出耗时
		long navi_page_destory = maxOfTwo(getCost("on_quit_nav_end"),getCost("navi_page_destroy"))-getCost("on_quit_nav_click");
		// 首页UI创建耗时
		long navi_page_create = getCost("map_map_frame_page_resume")-getCost("map_map_frame_page_create");
		// 引擎视角图像稳定耗时
		long image_stable_cost = getImageStableCost(phase);
		// 最后绘制完成时间
		long lastDrawTime = getLastDrawTime(phase);

		// The main frame page's resume point ends the upper total; the full total ends at the
		// later of that and the last map draw.
		long mainPageResume = getCost("map_map_frame_page_resume");
		// 上层耗时
		long upperTimeCost = mainPageResume - getCost("on_quit_nav_click");
		// 总耗时
		long totalTimeCost = maxOfTwo(lastDrawTime, mainPageResume)-getCost("on_quit_nav_click");

		String naviPageDestroyTime =  "[R"+phase+"]导航页面退出耗时："+navi_page_destory;
		String naviPageResumeTime =  "[R"+phase+"]首页UI创建耗时："+navi_page_create;
		String naviImageStableCost = "[R"+phase+"]引擎视角图像稳定耗时："+image_stable_cost;
		String upperTime = "[R"+phase+"]OPENAPI退导航到首页上层总耗时："+upperTimeCost;
		String totalTime = "[R"+phase+"]OPENAPI退导航到首页总耗时："+totalTimeCost;

		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", naviPageDestroyTime);
			Log.e("navi_perf", naviPageResumeTime);
			Log.e("navi_perf", naviImageStableCost);
			Log.e("navi_perf", upperTime);
			Log.e("navi_perf", totalTime);
		}

		PerfLogStore.get(phase).add(naviPageDestroyTime);
		PerfLogStore.get(phase).add(naviPageResumeTime);
		PerfLogStore.get(phase).add(naviImageStableCost);
		PerfLogStore.get(phase).add(upperTime);
		PerfLogStore.get(phase).add(totalTime);
	}

	/**
	 * 导航页退出到POI详情页过程时间
	 */
	private static void dumpNaviExitToPoi(int phase){
		// 导航页面退出耗时
		long navi_page_destory = maxOfTwo(getCost("on_quit_nav_end"),getCost("navi_page_destroy"))-getCost("on_quit_nav_click");
		// POI Detail 页面恢复耗时
		long map_poi_detail_page_resume = getCost("map_poi_detail_page_resume")-getCost("map_poi_detail_page_create_view");
		// 引擎视角图像稳定耗时
		long image_stable_cost = getImageStableCost(phase);
		// 最后绘制完成时间
        long lastDrawTime = getLastDrawTime(phase);
		// Same shape as the exit-to-main report, with the POI detail page's resume point ending
		// the upper total.
		long poiDetailPageResume = getCost("map_poi_detail_page_resume");
		// 上层耗时
		long upperTimeCost = poiDetailPageResume-getCost("on_quit_nav_click");
		// 总耗时
		long totalTimeCost = maxOfTwo(lastDrawTime, poiDetailPageResume)-getCost("on_quit_nav_click");

		String naviPageDestroyTime =  "[R"+phase+"]导航页面退出耗时："+navi_page_destory;
		String naviPageResumeTime =  "[R"+phase+"]POI详情页页面恢复耗时："+map_poi_detail_page_resume;
		String naviImageStableCost = "[R"+phase+"]引擎视角图像稳定耗时："+image_stable_cost;
		String upperTime = "[R"+phase+"]导航退出到POI详情页上层总耗时："+upperTimeCost;
		String totalTime = "[R"+phase+"]导航退出到POI详情页总耗时："+totalTimeCost;
		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", naviPageDestroyTime);
			Log.e("navi_perf", naviPageResumeTime);
			Log.e("navi_perf", naviImageStableCost);
			Log.e("navi_perf", upperTime);
			Log.e("navi_perf", totalTime);
		}

		PerfLogStore.get(phase).add(naviPageDestroyTime);
		PerfLogStore.get(phase).add(naviPageResumeTime);
		PerfLogStore.get(phase).add(naviImageStableCost);
		PerfLogStore.get(phase).add(upperTime);
		PerfLogStore.get(phase).add(totalTime);

	}

	/**
	 * 导航页退出到算路结果页过程时间
	 */
	private static void dumpNaviExitToRoute(int phase){
		// 导航页面退出耗时
		long navi_page_destory = maxOfTwo(getCost("on_quit_nav_end"),getCost("navi_page_destroy"))-getCost("on_quit_nav_click");
		// 页面展示耗时
		long routeplan_stop = getCost("route_result_page_show_complete")-getCost("route_result_page_onloaddata");
		// 驾车页UI稳定耗时
		long upper_stop = getCost("route_result_part_success")-getCost("route_result_page_show_complete");

		// 线路数据加载完成耗时
		long road_data_cost = getCost("bm_navi_road_data_ready")-getCost("bm_navi_change_mode");
		// 底图稳定耗时
		long image_stable_cost = getImageStableCost(phase);
		// 最后绘制完成时间
        long lastDrawTime = getLastDrawTime(phase);
		// The route page counts as shown once both its layout and its first result are in; layout
		// at 700 and result at 900 make 900 the end of the upper total.
		long startPageShowCompelete = maxOfTwo(getCost("route_result_page_show_complete"),getCost("route_result_part_success"));
		// 上层耗时
		long upperTimeCost = startPageShowCompelete-getCost("on_quit_nav_click");
		// 总耗时
		long totalTimeCost = maxOfTwo(lastDrawTime, startPageShowCompelete)-getCost("on_quit_nav_click");

		String naviPageDestroyTime =  "[R"+phase+"]导航页面退出耗时："+navi_page_destory;
		String naviPageResumeTime =  "[R"+phase+"]驾车页页面展示耗时："+routeplan_stop;
		String naviImageStableCost = "[R"+phase+"]驾车页UI稳定耗时："+upper_stop;
		String naviRoadDataCost = "[R"+phase+"]驾车页三条路线数据OK耗时："+road_data_cost;
		String naviPageResume = "[R"+phase+"]驾车页底图稳定耗时："+image_stable_cost;
		String upperTime = "[R"+phase+"]导航退出到驾车页上层总耗时："+upperTimeCost;
		String totalTime = "[R"+phase+"]导航退出到驾车页总耗时："+totalTimeCost;
		if (LogUtil.LOGGABLE) {
			Log.e("navi_perf", naviPageDestroyTime);
			Log.e("navi_perf", naviPageResumeTime);
			Log.e("navi_perf", naviImageStableCost);
			Log.e("navi_perf", naviRoadDataCost);
			Log.e("navi_perf", naviPageResume);
			Log.e("navi_perf", upperTime);
			Log.e("navi_perf", totalTime);
		}

		PerfLogStore.get(phase).add(naviPageDestroyTime);
		PerfLogStore.get(phase).add(naviPageResumeTime);
		PerfLogStore.get(phase).add(naviImageStableCost);
		PerfLogStore.get(phase).add(naviRoadDataCost);
		PerfLogStore.get(phase).add(naviPageResume);
		PerfLogStore.get(phase).add(upperTime);
		PerfLogStore.get(phase).add(totalTime);
	}

	/**
	 * 图像稳定耗时：最后绘制完成时间减去场景的起始时间点
	 */
	private static long getImageStableCost(int phase) {
		// Phases 1 and 4 to 7 start at the latest of the mode change, road data and route
		// animation points, so 1000, 1200 and 1100 with a last draw at 1800 give 600. Phase 2
		// starts at rr_enter_navi_anim and phases 8 to 10 at the mode change; any other phase
		// keeps start and last draw at 0 and returns 0.
		long start = 0;

		switch (phase) {
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
				long stable_time_a = getCost("bm_navi_change_mode");
				long stable_time_b = getCost("bm_navi_road_data_ready");
				long stable_time_c = getCost("bm_navi_route_anim");
				start = maxOfThree(stable_time_a, stable_time_b, stable_time_c);
				break;
			case 2:
				start = getCost("rr_enter_navi_anim");
				break;
			case 8:
			case 9:
			case 10:
				start = getCost("bm_navi_change_mode");
				break;
			default:
				break;
		}

		return getLastDrawTime(phase)-start;
	}

	/**
	 * 各绘制结束时间点中的最大值
	 */
	private static long getLastDrawTime(int phase) {

		// Phases 1, 2, 4 to 7 and 9 take the latest of four draw-end points, phases 8 and 10 leave
		// out bm_navi_navigation_draw_end, and any other phase returns 0; absent points count as 0
		// through getCost.
		long lastDrawTime = 0;
		switch (phase) {
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
			case 9:
				long navi_anim_end = getCost("bm_navi_anim_end");
				long navi_bl_load_end = getCost("bm_bl_load_data_end");
				long navi_navigation_draw_end = getCost("bm_navi_navigation_draw_end");
				long navi_bl_draw_layer_end = getCost("bm_bl_draw_layer_end");
				lastDrawTime = maxOfFour(navi_anim_end, navi_bl_load_end, navi_navigation_draw_end, navi_bl_draw_layer_end);
				break;
			case 8:
			case 10:
				navi_anim_end = getCost("bm_navi_anim_end");
				navi_bl_load_end = getCost("bm_bl_load_data_end");
				navi_bl_draw_layer_end = getCost("bm_bl_draw_layer_end");
				lastDrawTime = maxOfThree(navi_anim_end, navi_bl_load_end, navi_bl_draw_layer_end);
				break;
			default:
				break;
		}

		return lastDrawTime;
	}


	private static  long maxOfThree(long n1, long n2, long n3) {
		long t1 = n1 > n2 ? n1 : n2;
		long t2 = t1 > n3 ? t1 : n3;
		return t2;
	}

	private static  long maxOfFour(long n1, long n2, long n3, long n4) {
		// Each pair is reduced first, then the two winners are compared, giving the largest of the
		// four.
		return maxOfTwo(maxOfTwo(n1, n2), maxOfTwo(n3, n4));
	}

	private static long maxOfTwo(long n1, long n2) {
		// Returns n2 when the values are equal, which is the same number; maxOfFour builds on this
		// comparison.
		return n1 > n2 ? n1 : n2;

	}

}
