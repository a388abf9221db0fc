/*
 * Exercises the real-time bus screens with Robolectric. Each test first calls at(), which logs in,
 * fixes the StandInServer clock to a Shanghai wall time, grants the phone and location
 * permissions, and sets the device position in both the shadow LocationManager and LocationHolder.
 * The server derives stations, lines and bus positions from that clock and position, so expected
 * distances and labels stay fixed. Started intents are read through extras(), rendered text
 * through texts(), and the highlighted station of a line strip through marked() and station().
 * restore() resets the server clock and RxJavaPlugins after each test, since lineViewTargetOrder
 * swaps in a TestScheduler.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static com.prinolix.qrcode.hubei.qianjiang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus.*;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineBean.LinesBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailBean;
import com.prinolix.qrcode.hubei.qianjiang.standin.StandInServer;
import com.prinolix.qrcode.hubei.qianjiang.util.LocationHolder;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.MyExtandableListViewAdapter;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.StationLineLvAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-time bus home, keyword search, line view with its timetable, route search by number. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeBusTest {
    private static final ZoneId SHANGHAI = ZoneId.of("Asia/Shanghai");
    /**
     * Set by at(); it stays null in a test that never calls at(), which restore() checks before
     * touching it.
     */
    private StandInServer server;

    /** Logged in, location allowed, the phone at (lat, lng), the buses placed at hh:mm today in Shanghai. */
    private void at(double lat, double lng, boolean gps, int hh, int mm) {
        server = TestSupport.login("13800000015");
        clock(hh, mm);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // When the gps flag is false the GPS provider is disabled, so the home screen prompts for
        // location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // LocationHolder gets the same coordinates as strings, so code that reads it and code that
        // reads the location manager see one position.
        LocationHolder.latitude = "" + lat;
        LocationHolder.longitude = "" + lng;
    }

    private void clock(int hh, int mm) {
        // Today's Shanghai date is kept and only hour and minute change, with seconds zeroed; for
        // example clock(10, 6) is three minutes after the 10:03 set by at().
        server.setClock(Clock.fixed(ZonedDateTime.now(SHANGHAI).withHour(hh).withMinute(mm).withSecond(0).toInstant(), SHANGHAI));
    }

    @After
    public void restore() {
        if (server != null) server.setClock(Clock.system(SHANGHAI));
        // Undoes the computation-scheduler handler, which would otherwise leak the TestScheduler
        // into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void homeListsNearbyStationsAndOpensALine() {
        at(30.4006, 112.9001, true, 10, 3);
        ActivityRealTimeBusHome home = Robolectric.buildActivity(ActivityRealTimeBusHome.class).setup().get();
        ExpandableListView list = home.findViewById(R.id.expand_list);
        // More than one child view means the station groups have arrived.
        TestSupport.waitUntil(() -> list.getChildCount() > 1);
        // Groups come nearest first (15, 774 and 785 metres), and the first one carries the
        // nearest tag.
        assertTrue(texts(list).startsWith("园林广场 （离我最近）|约15米|市政府|约774米|东风路口|约785米|"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestSupport.waitUntil(() -> list.isGroupExpanded(0));
        // Each line under a station shows its destination, stop count and time/distance; 66路 has
        // no bus running, so it shows the waiting label.
        assertTrue(texts(list).startsWith("园林广场 （离我最近）|约15米|33路|开往：曹禺公园|2站|7分7秒/1.83km|"
                + "33路|开往：火车站|1站|3分27秒/0.88km|66路|开往：章华台|等待发车"));
        list.performItemClick(list.getChildAt(1), 1, 0);
        // With group 0 open, flat position 1 is its first line; the intent carries line, station,
        // target order, stop count and direction.
        assertEquals("331|园林广场|4|2站|0", extras(home, "lineId", "sn", "targetOrder", "distance", "direction"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(list.isGroupExpanded(0));
        // A refresh replaces the stations: the open group and its lines go with the old answer.
        list.performItemClick(list.getChildAt(1), 1, 0);
        TestSupport.waitUntil(() -> list.isGroupExpanded(1));
        home.findViewById(R.id.tv_refresh).performClick();
        TestSupport.waitUntil(() -> !home.progressIsShow());
        // After a refresh the second group, open before, is collapsed again.
        assertFalse(list.isGroupExpanded(1));
        home.findViewById(R.id.btn_tosearch).performClick();
        assertEquals(ActivityRealTimeBusStationSearch.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeAsksForGpsAndSaysWhenNoStationIsNear() {
        // GPS is off and the position is far from every station.
        at(30.20, 112.50, false, 10, 3);
        ActivityRealTimeBusHome home = Robolectric.buildActivity(ActivityRealTimeBusHome.class).setup().get();
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开位置信息", shadowOf(gps).getMessage());
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
        // The positive button opens the location settings screen for a result.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Even without GPS, the last known fix is used, and no station lies near it.
        TestSupport.waitUntil(() -> "附近无可用站点".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The state and time/distance labels of a line under a station: {state, value, seconds, metres} -> label. */
    @Test
    public void homeLineLabels() {
        // Rows are state, value, travel seconds and metres; some cases render two texts, so the
        // ten children give fourteen labels.
        int[][] cases = {{-5, 0, 0, 0}, {-2, 0, 90, 0}, {-1, 0, 0, 1500}, {2, 0, 0, 0}, {7, 0, 0, 0}, {0, -2, 0, 0},
                {0, -1, 0, 0}, {0, 0, 59, 40}, {0, 1, 3600, 1234}};
        // In order: -5 not opened; -2 lost contact with 1分30秒; -1 waiting with 1.5km; 2 station
        // changed; 7, value -2 and the no-state line all no bus; value -1 arrived; 0 arriving with
        // 59秒/0.04km; 1 one stop with 1小时0分0秒/1.23km.
        String labels = "暂未开通|暂时失联|1分30秒|等待发车|1.5km|站点已变更|无车|无车|已到站|即将到站|59秒/0.04km|1站|1小时0分0秒/1.23km|无车";
        List<LinesBean> lines = new ArrayList<>();
        for (int[] c : cases) {
            LinesBean b = new LinesBean();
            b.setLine(new LinesBean.LineBean());
            b.setStnState(new LinesBean.StnStateBean());
            b.getStnState().setState(c[0]);
            b.getStnState().setValue(c[1]);
            b.getStnState().setTravelTime(c[2]);
            b.getStnState().setDistance(c[3]);
            lines.add(b);
        }
        // A line with no station state at all must still render, and it shows the no-bus label.
        LinesBean noState = new LinesBean();
        noState.setLine(new LinesBean.LineBean());
        lines.add(noState);
        MyExtandableListViewAdapter adapter = new MyExtandableListViewAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(), new java.util.HashMap<>(Collections.singletonMap(0, lines)));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            shown.add(texts(adapter.getChildView(0, i, false, null, new android.widget.FrameLayout(RuntimeEnvironment.getApplication()))));
        }
        // LineBean has no destination set, so every child prints a null destination label; it is
        // removed before comparing.
        assertEquals(labels, String.join("|", shown).replace("开往：null|", ""));

        // The line strip of a one-station line: no road to colour.
        TimeBusLineDetailBean.StationsBean only = new TimeBusLineDetailBean.StationsBean();
        only.setSn("园林广场");
        only.setOrder(1);
        StationLineLvAdapter strip = new StationLineLvAdapter(RuntimeEnvironment.getApplication(), 1,
                Collections.singletonList(only), new ArrayList<>(), new ArrayList<>());
        // A one-station strip has no road segment to colour, and binding its only item must
        // complete without error.
        strip.onBindViewHolder(strip.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0), 0);
    }

    @Test
    public void keywordSearchFindsLinesAndStationsAndKeepsTheKeywords() {
        at(30.4006, 112.9001, true, 10, 3);
        ActivityRealTimeBusStationSearch search = Robolectric.buildActivity(ActivityRealTimeBusStationSearch.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_record_and_station);
        search.findViewById(R.id.btn_query).performClick();
        // The query button with empty input only shows a toast.
        assertEquals("请输入线路再查询", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_input)).setText("3");
        search.findViewById(R.id.btn_query).performClick();
        TestSupport.waitUntil(() -> results.getAdapter() != null && texts(results).equals("33路|33路"));
        results.getChildAt(1).performClick();
        assertEquals("332|1", extras(search, "lineId", "direction"));
        ((EditText) search.findViewById(R.id.et_input)).setText("广场");
        search.findViewById(R.id.btn_query).performClick();
        TestSupport.waitUntil(() -> texts(results).equals("园林广场"));
        results.getChildAt(0).performClick();
        Intent station = shadowOf(search).getNextStartedActivity();
        // A station result opens the child search with the station id S04.
        assertEquals("S04", station.getStringExtra("sId"));
        ActivityRealTimeBusChildSearch child = Robolectric.buildActivity(ActivityRealTimeBusChildSearch.class, station).setup().get();
        RecyclerView lines = child.findViewById(R.id.rv_search_child);
        TestSupport.waitUntil(() -> lines.getChildCount() > 2);
        // The child list shows the same lines as the home screen under that station, each with its
        // direction and label.
        assertTrue(texts(lines).startsWith("33路|方向：曹禺公园|2站|33路|方向：火车站|1站|66路|方向：章华台|等待发车|"));
        lines.getChildAt(0).performClick();
        // The first line passes its line id, the target order 4 and the stop count.
        assertEquals("331|4|2站", extras(child, "lineId", "targetOrder", "distance"));

        // The keywords come first on the next visit, newest first, until cleared.
        search = Robolectric.buildActivity(ActivityRealTimeBusStationSearch.class).setup().get();
        RecyclerView history = search.findViewById(R.id.rv_record_and_station);
        // Both keywords come back, newest first.
        TestSupport.waitUntil(() -> texts(history).equals("广场|3"));
        search.findViewById(R.id.tv_nomore_data).performClick();
        assertEquals(View.GONE, history.getVisibility());
        // Once the history is cleared, a new screen has nothing to list and sets no adapter.
        assertNull(((RecyclerView) Robolectric.buildActivity(ActivityRealTimeBusStationSearch.class).setup().get()
                .findViewById(R.id.rv_record_and_station)).getAdapter());
    }

    @Test
    public void lineViewShowsStationsTheTwoNearestBusesAndTheTimetable() {
        at(30.4006, 112.9001, true, 10, 3);
        ActivityRealTimeBusShowBusInfo info = lineView("331", "曹禺公园", 6);
        TestSupport.waitUntil(() -> !info.progressIsShow());
        assertEquals("火车站-曹禺公园", text(info, R.id.tv_way));
        // The two nearest buses, as stops and kilometres to the target.
        assertEquals("1站/0.92km|4站/3.47km", text(info, R.id.tv_bus_dis_1) + "|" + text(info, R.id.tv_bus_dis_2));
        // The countdown is built from day, hour and minute parts ending in seconds, or it is "--".
        assertTrue(text(info, R.id.bus_time_1).matches("(\\d+(天|小时|分))*\\d+秒|--"));
        // marked() yields the highlighted station's text, which holds its order followed by its
        // name.
        assertEquals("6曹禺公园", marked(info));
        info.findViewById(R.id.tv_more).performClick();
        Activity list = Robolectric.buildActivity(ActivityTimeBusTimeList.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The timetable lists each bus as its number, stops/distance and a time ending in seconds.
        assertTrue(texts(list.findViewById(R.id.rv_time_bus)).matches("331-24\\|1站/0.92km\\|.+秒\\|331-25\\|4站/3.47km\\|.+秒"));
    }

    /** The target station after a bus has left it, a direction change, a tapped station, the 30 s poll and refresh. */
    @Test
    public void lineViewTargetOrder() {
        TestScheduler timer = new TestScheduler();
        // With the TestScheduler as the computation scheduler, the 30 s poll fires only when the
        // test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        at(30.4006, 112.9001, true, 10, 3);
        ActivityRealTimeBusShowBusInfo info = lineView("331", "园林广场", 4);
        TestSupport.waitUntil(() -> "4园林广场".equals(marked(info)));
        // The bus leaving the target has passed it, on the view and in the timetable.
        assertEquals("2站/1.83km|" + View.INVISIBLE, text(info, R.id.tv_bus_dis_1) + "|" + info.findViewById(R.id.ll_bus_2).getVisibility());
        info.findViewById(R.id.tv_more).performClick();
        Activity list = Robolectric.buildActivity(ActivityTimeBusTimeList.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The timetable leaves out the passed bus too.
        assertTrue(texts(list.findViewById(R.id.rv_time_bus)).matches("331-25\\|2站/1.83km\\|.+秒"));
        info.findViewById(R.id.frame_changeDirection).performClick();
        // Reversing keeps the target by name: 园林广场 is order 3 in the other direction.
        TestSupport.waitUntil(() -> text(info, R.id.tv_way).equals("曹禺公园-火车站") && "3园林广场".equals(marked(info)));
        station(info, "5客运中心").performClick();
        // Tapping a station makes it the target, and the distances are recomputed for it.
        TestSupport.waitUntil(() -> "5客运中心".equals(marked(info)) && text(info, R.id.tv_bus_dis_1).equals("即将到站/0.01km"));
        clock(10, 6);
        timer.advanceTimeBy(30, TimeUnit.SECONDS);
        // The clock moved three minutes and one 30 s tick polled again, so the bus is further away
        // while the tapped station stays marked.
        TestSupport.waitUntil(() -> text(info, R.id.tv_bus_dis_1).equals("2站/1.81km"));
        assertEquals("5客运中心", marked(info));
        info.findViewById(R.id.frame_refresh).performClick();
        // Refresh puts the mark back on 园林广场 at order 3 and drops the tapped station.
        TestSupport.waitUntil(() -> "3园林广场".equals(marked(info)) && !info.progressIsShow());
    }

    @Test
    public void lineViewWithoutBusesOrNotOpened() {
        // At 5:30 no bus is running on the line.
        at(30.4006, 112.9001, true, 5, 30);
        ActivityRealTimeBusShowBusInfo info = lineView("331", "园林广场", 4);
        TestSupport.waitUntil(() -> !info.progressIsShow());
        assertEquals("暂无车辆", text(info, R.id.tv_station_num));
        ActivityRealTimeBusShowBusInfo closed = lineView("91", "", -1);
        TestSupport.waitUntil(() -> !closed.progressIsShow());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该线路暂未开通", shadowOf(dialog).getMessage());
        closed.findViewById(R.id.frame_changeDirection).performClick();
        // While that dialog is up, reversing is refused with a toast.
        assertEquals("不支持换向", ShadowToast.getTextOfLatestToast());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(closed::isFinishing);
    }

    @Test
    public void routeSearchSendsTheMappedLineNumberAndOpensTheLine() {
        at(30.4006, 112.9001, true, 10, 3);
        // nearSta carries a station name into the route search.
        ActivityRealTimeBusSearch search = Robolectric.buildActivity(ActivityRealTimeBusSearch.class,
                new Intent().putExtra("nearSta", "园林广场")).setup().get();
        EditText input = search.findViewById(R.id.et_input);
        // A lone space counts as empty input.
        input.setText(" ");
        search.findViewById(R.id.btn_query).performClick();
        assertEquals("请输入线路再查询", ShadowToast.getTextOfLatestToast());
        // Each row holds the typed input, the route id the server received and, if found, the
        // opened line's extras: 33 goes as 331, 401 as 4011, and 5 unchanged and not found.
        for (String[] m : new String[][] {{"33", "331", "331|0"}, {"401", "4011", "4011|0"}, {"5", "5"}}) {
            input.setText(m[0]);
            search.findViewById(R.id.btn_query).performClick();
            TestSupport.waitUntil(() -> !search.progressIsShow());
            assertEquals(m[1], server.lastRouteId());
            if (m.length > 2) assertEquals(m[2], extras(search, "lineId", "direction"));
        }
        // The last row, 5, found no line, so the not-found toast is the latest.
        assertEquals("未找到该线路", ShadowToast.getTextOfLatestToast());
        input.setText("12345678901"); // longer than any route number
        search.findViewById(R.id.btn_query).performClick();
        assertEquals("请输入线路再查询", ShadowToast.getTextOfLatestToast());
    }

    private static ActivityRealTimeBusShowBusInfo lineView(String lineId, String sn, int targetOrder) {
        // Direction is always "0" here; reversing is done on the screen itself.
        Intent i = new Intent().putExtra("lineId", lineId).putExtra("sn", sn).putExtra("targetOrder", targetOrder).putExtra("direction", "0");
        return Robolectric.buildActivity(ActivityRealTimeBusShowBusInfo.class, i).setup().get();
    }

    private static String marked(ActivityRealTimeBusShowBusInfo info) {
        TextView target = station(info, null);
        // Null when no visible station is drawn in the current-station colour.
        return target == null ? null : target.getText().toString();
    }

    private static TextView station(ActivityRealTimeBusShowBusInfo info, String name) {
        RecyclerView strip = info.findViewById(R.id.horizontal_list);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView v = strip.getChildAt(i).findViewById(R.id.tv_station_name);
            // Only shown names count; a null name picks the station drawn in aty_current_station
            // colour, otherwise the one whose text matches.
            if (v.isShown() && (name == null ? v.getCurrentTextColor() == info.getResources().getColor(R.color.aty_current_station)
                    : v.getText().toString().equals(name))) return v;
        }
        return null;
    }

    private static String extras(Activity from, String... keys) {
        // getNextStartedActivity removes the intent it returns, so each call reads a newer launch;
        // a missing key comes out as "null".
        android.os.Bundle b = shadowOf(from).getNextStartedActivity().getExtras();
        List<String> out = new ArrayList<>();
        for (String k : keys) out.add(String.valueOf(b.get(k)));
        return String.join("|", out);
    }

    /** The non-empty texts of the visible TextViews under v, in order, '|'-joined. */
    private static String texts(View v) {
        // An invisible subtree adds nothing, and an empty TextView's text is dropped by its
        // parent, so separators only join real text.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        List<String> out = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) out.add(t);
        }
        return String.join("|", out);
    }
}
