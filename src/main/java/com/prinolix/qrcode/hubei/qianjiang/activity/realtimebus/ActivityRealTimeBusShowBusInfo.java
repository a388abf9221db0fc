/*
 * Shows live arrivals for one bus line at a chosen station. Intent extras pick the line, direction
 * and target station, and a TimeBusRequester fetches the line detail and answers through
 * onTimeBusResult or onTimeBusError. Requests go out on creation, from the refresh and
 * change-direction buttons, and from onTimeBusResult itself when the station serial number
 * resolves to a different order; an interval also hands ticks to a BusInfoTimerObserver every 30
 * seconds. Each successful result is copied into a TimeBusLineDetailBean, fills at most two bus
 * panels through showBusArrival with shownCount as the slot counter, and refreshes the
 * StationLineLvAdapter, which holds the same stations and buses lists as this activity.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.LocationHolder;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.http.DisplayUtil;
import com.prinolix.qrcode.hubei.qianjiang.http.TimeFormatUtil;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.TimeBusRequester;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hubei.qianjiang.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;
import com.prinolix.qrcode.hubei.qianjiang.view.CenterLayoutManager;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.StationLineLvAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/*
 * 输入站点 线路id  请求实时公交信息
 */
public class ActivityRealTimeBusShowBusInfo extends CustomNormalTitleActivity implements View.OnClickListener, TimeBusRequester.TimeBusCallback {
    private FrameLayout changeDirectionFrame, refreshFrame;
    private RecyclerView stationList;
    private CenterLayoutManager layoutManager;
    private StationLineLvAdapter stationAdapter;
    /**
     * Target order as given by the intent, kept so a refresh can restore it after results have
     * moved targetOrder.
     */
    private int initialOrder;
    private String distance;
    String targetStationSn;
    /**
     * Station serial number as given by the intent, restored by refresh for the same reason as
     * initialOrder.
     */
    private String initialStationSn;
    String lineName;//线路名称
    String direction, lineId;
    /**
     * Line id of the first entry in the last result's other lines, or empty when there were none;
     * empty disables change of direction.
     */
    private String oppositeLineId;
    private String initialDirection;
    /**
     * Screen width in pixels, used to centre the target station when the list scrolls.
     */
    private int screenWidth;
    private TextView bus1TimeText, bus2TimeText, bus1ArrivedText, bus2ArrivedText, stationNumText, wayText, bus1DistanceText, bus2DistanceText;
    /**
     * Number of bus panels filled by the current result, from 0 to 2; reset at the start of each
     * successful result and read by updateBusViews.
     */
    private int shownCount = 0;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<TimeBusLineDetailBean.StationsBean> stations = new ArrayList<>();
    long lastRequestTime;//请求公交信息的上一次时间
    Disposable timerDisposable;
    ArrayList<TimeBusLineDetailBean.BusesBean> buses = new ArrayList<>();
    /**
     * Unlike stations and buses, each result replaces this list with a new one, so it must be
     * handed to the adapter again through setRoadsBeans.
     */
    private ArrayList<TimeBusLineDetailBean.RoadsBean> roads = new ArrayList<>();
    private ArrayList<String> stringList = new ArrayList<>();

    TimeBusRequester requester;
    /**
     * Order of the station whose arrivals are counted; -1 when the intent lacks it, and
     * overwritten by every successful result.
     */
    int targetOrder;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Extras must be present. sn defaults to an empty string, which makes onTimeBusResult skip
        // its serial-number lookup.
        lineId = getIntent().getExtras().getString("lineId");
        targetOrder = getIntent().getExtras().getInt("targetOrder", -1);
        initialOrder = targetOrder;
        targetStationSn = getIntent().getExtras().getString("sn", "");
        initialStationSn = targetStationSn;
        distance = getIntent().getExtras().getString("distance");
        direction = getIntent().getExtras().getString("direction");
        initialDirection = direction;
        // Both callbacks come back to this activity; the requester has to exist before any
        // requestTimeBus call.
        requester = new TimeBusRequester(this, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_changeDirection) {//换向
            // Empty when the last result listed no other line, or before any result has arrived.
            if (TextUtils.isEmpty(oppositeLineId)) {
                ToastUtils.showToast(this, "不支持换向");
                return;
            }
            // Coordinates are compared as strings, and "0.0" on either one counts as no fix. On
            // Android 6+ with neither fine nor coarse location granted the user is asked to enable
            // the permission; otherwise a location failure is reported.
            if (LocationHolder.longitude.equals("0.0") || LocationHolder.latitude.equals("0.0")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
                    showAlertDialog("请打开位置权限", new IgnoreClickListener(ActivityRealTimeBusShowBusInfo.this));
                else
                    showAlertDialog("获取位置信息失败", new IgnoreClickListener(ActivityRealTimeBusShowBusInfo.this));
                return;
            }
            stationNumText.setText("无车");
            // Flips before the response arrives: "0" becomes "1" and anything else becomes "0".
            direction = direction.equals("0") ? "1" : "0";
            showProgress();
            lastRequestTime = System.currentTimeMillis();
            // Sent with an empty order argument, so targetOrder comes from the result, or from
            // targetStationSn when that station is found in it. The result's line id then replaces
            // lineId, so later refreshes follow the new line.
            requester.requestTimeBus(oppositeLineId, LocationHolder.longitude, LocationHolder.latitude, "", "", "", direction);
        } else if (id == R.id.frame_refresh) {//刷新
            stationNumText.setText("无车");
            showProgress();
            // Undoes any target moved by earlier results, but keeps the current direction and
            // lineId, which may belong to the opposite line.
            targetOrder = initialOrder;
            targetStationSn = initialStationSn;
            lastRequestTime = System.currentTimeMillis();
            requester.requestTimeBus(lineId, LocationHolder.longitude, LocationHolder.latitude, initialOrder + "", "", "", direction);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreateInitView() {
        super.onCreateInitView();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        setMyTitleColor(R.color.transparency);
        setTitle(getString(R.string.realtimebushome_title));
        showProgress();
        // The first request uses the intent's order (-1 if absent). The interval below fires first
        // after 30 seconds, runs on an io scheduler and delivers ticks on the main thread to
        // BusInfoTimerObserver, which is given this activity.
        requester.requestTimeBus(lineId, LocationHolder.longitude, LocationHolder.latitude, targetOrder + "", "", "", direction);
        //第一次请求，记录本次时间
        lastRequestTime = System.currentTimeMillis();

        //每30秒一次的定时器
        Observable.interval(30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusInfoTimerObserver(this));
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setText("时刻表");
        tvMore.setVisibility(View.VISIBLE);
        // The extra title button reads "时刻表", and its clicks go to TimeListClickListener.
        tvMore.setOnClickListener(new TimeListClickListener(this));
        changeDirectionFrame = (FrameLayout) findViewById(R.id.frame_changeDirection);
        refreshFrame = (FrameLayout) findViewById(R.id.frame_refresh);
        changeDirectionFrame.setOnClickListener(this);
        refreshFrame.setOnClickListener(this);

        stationNumText = (TextView) findViewById(R.id.tv_station_num);
        bus1TimeText = (TextView) findViewById(R.id.bus_time_1);
        bus2TimeText = (TextView) findViewById(R.id.bus_time_2);
        bus2ArrivedText = (TextView) findViewById(R.id.tv_bus_2);
        bus1ArrivedText = (TextView) findViewById(R.id.tv_bus_1);
        bus1DistanceText = (TextView) findViewById(R.id.tv_bus_dis_1);
        bus2DistanceText = (TextView) findViewById(R.id.tv_bus_dis_2);
        wayText = (TextView) findViewById(R.id.tv_way);
        stationList = (RecyclerView) findViewById(R.id.horizontal_list);
        layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        stationList.setLayoutManager(layoutManager);

        // The adapter gets the very stations, buses and roads instances that onTimeBusResult later
        // refills.
        stationAdapter = new StationLineLvAdapter(this, targetOrder, stations, buses, roads);
        stationAdapter.setTargetOrder(targetOrder);
        stationList.setAdapter(stationAdapter);
        stationAdapter.setClickListener(new StationBusClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Disposed only when set, before the base class tears the activity down.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * activity设置布局
     */
    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_realtimebusshowbusinfo);
    }

    private void updateBusViews() {
        // 0 shows the no-bus text; 1 shows only the first panel; 2 shows both. The station text is
        // hidden whenever a panel shows.
        switch (shownCount) {
            case 0:
                showNoBus();
                break;
            case 1:
                findViewById(R.id.ll_bus_1).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bus_2).setVisibility(View.INVISIBLE);
                stationNumText.setVisibility(View.INVISIBLE);
                break;

            case 2:
                findViewById(R.id.ll_bus_1).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bus_2).setVisibility(View.VISIBLE);
                stationNumText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Replaces any placeholder text with "暂无车辆" and hides both panels.
     */
    private void showNoBus() {
        stationNumText.setText("暂无车辆");
        stationNumText.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_bus_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_bus_2).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTimeBusResult(BaseResult<TimeBusLineDetailInfo> result) {
        try {
            if (result.getStatus()) {
                dissmissProgress();
                // Clears everything from the previous result first, so stale panels or stations
                // cannot linger if rendering stops early.
                shownCount = 0;
                resetBusViews();
                stations.clear();
                buses.clear();
                roads.clear();
                // Copies the response field by field into the bean type the adapter uses; version
                // is left empty.
                TimeBusLineDetailBean detailBean = new TimeBusLineDetailBean();
                TimeBusLineDetailInfo info = result.getInfo();
                detailBean.setTargetOrder(info.getTargetOrder());
                TimeBusLineDetailBean.LineBean lineBean = new TimeBusLineDetailBean.LineBean();
                lineBean.setLineId(info.getLine().getLineId());
                lineBean.setName(info.getLine().getName());
                lineBean.setEndSn(info.getLine().getEndSn());
                lineBean.setStartSn(info.getLine().getStartSn());
                lineBean.setVersion("");
                detailBean.setLine(lineBean);
                detailBean.setState(info.getState());
                ArrayList<TimeBusLineDetailBean.BusesBean> busesBeans = new ArrayList<>();
                for (TimeBusLineDetailInfo.BusesBean bean : info.getBuses()) {
                    TimeBusLineDetailBean.BusesBean busesBean = new TimeBusLineDetailBean.BusesBean();
                    busesBean.setBusId(bean.getBusId());
                    // parseInt throws on an empty or non-numeric order. The catch below turns that
                    // into the exception dialog.
                    busesBean.setOrder(Integer.parseInt(bean.getOrder()));
                    busesBean.setState(bean.getState());
                    busesBean.setDistanceToSc(bean.getDistanceToSc() + "");
                    busesBean.setTravelTime(bean.getArrivalTime());
                    busesBeans.add(busesBean);
                }
                detailBean.setBuses(busesBeans);
                ArrayList<TimeBusLineDetailBean.OtherlinesBean> otherlines = new ArrayList<>();
                for (TimeBusLineDetailInfo.OtherlinesBean bean : info.getOtherlines()) {
                    TimeBusLineDetailBean.OtherlinesBean otherlinesBean = new TimeBusLineDetailBean.OtherlinesBean();
                    otherlinesBean.setEndSn(bean.getEndSn());
                    otherlinesBean.setStartSn(bean.getStartSn());
                    otherlinesBean.setLineId(bean.getLineId());
                    otherlines.add(otherlinesBean);
                }
                detailBean.setOtherlines(otherlines);
                ArrayList<TimeBusLineDetailBean.StationsBean> stationsBeans = new ArrayList<>();
                for (TimeBusLineDetailInfo.StationsBean bean : info.getStations()) {
                    TimeBusLineDetailBean.StationsBean stationsBean = new TimeBusLineDetailBean.StationsBean();
                    stationsBean.setSn(bean.getSn());
                    stationsBean.setLat(bean.getLat());
                    stationsBean.setLng(bean.getLng());
                    stationsBean.setOrder(Integer.parseInt(bean.getOrder()));
                    stationsBeans.add(stationsBean);
                }
                detailBean.setStations(stationsBeans);
                // The clear above emptied the old list; this new instance becomes the field and is
                // passed to the adapter at the end.
                roads = new ArrayList<>();
                for (TimeBusLineDetailInfo.RoadsBean bean : info.getRoads()) {
                    TimeBusLineDetailBean.RoadsBean roadsBean = new TimeBusLineDetailBean.RoadsBean();
                    // Only the level of each road segment is carried over.
                    roadsBean.setTVL(bean.getLevel());
                    roads.add(roadsBean);
                }
                detailBean.setRoads(roads);
                // With no stations the method stops after the dialog. Progress is already
                // dismissed and the shared lists stay empty.
                if (detailBean.getStations().isEmpty()) {
                    showTitleAlertDialog("温馨提示", "未查询到站点信息", new IgnoreClickListener(ActivityRealTimeBusShowBusInfo.this));
                    System.out.println("--------------->查询线路实际信息为空");
                    return;
                }
                // State -5 means the line is not yet in service. The dialog uses
                // CloseClickListener instead of IgnoreClickListener.
                if (detailBean.getState() == -5) {
                    showTitleAlertDialog("温馨提示", "该线路暂未开通", new CloseClickListener(ActivityRealTimeBusShowBusInfo.this));
                    return;
                }
                targetOrder = detailBean.getTargetOrder();
                // Example: intent sn X sits at order 7, but the result's target is 5. targetOrder
                // becomes 7, a new request is sent, and nothing is rendered until a result whose
                // target already matches arrives.
                if (!TextUtils.isEmpty(targetStationSn)) {
                    for (TimeBusLineDetailInfo.StationsBean s : result.getInfo().getStations()) {
                        if (s.getSn().equals(targetStationSn)) {
                            if (!TextUtils.isEmpty(s.getOrder())) {
                                int order = Integer.parseInt(s.getOrder());
                                if (targetOrder != order) {
                                    targetOrder = order;
                                    lastRequestTime = System.currentTimeMillis();
                                    requester.requestTimeBus(lineId, LocationHolder.longitude, LocationHolder.latitude, targetOrder + "", "", "", direction);
                                    return;
                                }
                            }
                            // Stops at the first station with the matching serial number, whether
                            // or not its order differed.
                            break;
                        }
                    }
                }
                // The last station whose order equals targetOrder supplies targetStationSn, so
                // later results relocate the target by serial number.
                for (TimeBusLineDetailInfo.StationsBean bean : result.getInfo().getStations()) {
                    if (!TextUtils.isEmpty(bean.getOrder()))
                        if (bean.getOrder().equals(targetOrder + ""))
                            targetStationSn = bean.getSn();
                }

                wayText.setText(detailBean.getLine().getStartSn() + "-" + detailBean.getLine().getEndSn());

                if (detailBean.getBuses() != null && detailBean.getBuses().size() != 0) {
                    // Walks the raw response buses and stops as soon as two panels are filled.
                    for (int i = 0; i < info.getBuses().size() && shownCount < 2; i++) {
                        TimeBusLineDetailInfo.BusesBean bean = info.getBuses().get(i);
                        // s is how many stops the bus is before the target; a bus with an empty
                        // order keeps 0 and is treated as at the target.
                        int s = 0;
                        if (!TextUtils.isEmpty(bean.getOrder()))
                            s = targetOrder - Integer.parseInt(bean.getOrder());

                        // Arrival time is compared with now in seconds. A time already past leaves
                        // realTime 0; 95 seconds ahead gives 95.
                        long startTime = bean.getArrivalTime();
                        Date date = new Date();
                        long presentTime = date.getTime() / 1000;
                        long realTime = 0;
                        if (startTime - presentTime >= 0) realTime = startTime - date.getTime() / 1000;

                        Log.d("busTime", date.getTime() + "====" + startTime);
                        String arrivalTime = TimeFormatUtil.formatSeconds(realTime);
                        int dis = bean.getDistanceToSc();
                        // Metres become kilometres rounded half-up to two places, and doubleValue
                        // drops trailing zeros: 1234 gives "1.23km", 1500 gives "1.5km".
                        BigDecimal km = new BigDecimal(dis).movePointLeft(3).setScale(2, BigDecimal.ROUND_HALF_UP);
                        String v = km.doubleValue() + "km";
                        // A negative s means the bus has passed the target; it fills no panel.
                        if (s >= 0) {//车辆尚未驶过目标站
                            // At the target, a bus in state "1" is skipped, and any other state
                            // shows as arrived.
                            if (s == 0) {
                                if (!bean.getState().equals("1"))
                                    showBusArrival("0秒", "已到站", v);
                                continue;
                            }
                            // State "1" counts one stop fewer. With target 5 and a bus at order 3
                            // (s=2) it shows "1站", s=1 shows "即将到站", and other states show "2站".
                            if (bean.getState().equals("1")) {
                                if (s == 1) {
                                    showBusArrival(arrivalTime, "即将到站", v);
                                } else {
                                    showBusArrival(arrivalTime, (s - 1) + "站", v);
                                }
                            } else {
                                showBusArrival(arrivalTime, s + "站", v);
                            }
                        }
                    }
                    // Runs after the loop, so if every bus had passed, shownCount stays 0 and the
                    // no-bus text shows.
                    updateBusViews();

                } else {
                    showNoBus();
                }


                // lineId is replaced by the result's line, so refresh and the timer path follow
                // the line now on screen.
                lineId = detailBean.getLine().getLineId();
                lineName = detailBean.getLine().getStartSn() + "-" + detailBean.getLine().getEndSn();
                if (detailBean.getOtherlines() == null || detailBean.getOtherlines().size() == 0) {
                    oppositeLineId = "";
                } else {
                    oppositeLineId = detailBean.getOtherlines().get(0).getLineId();
                }
                // The shared lists are refilled in place, then passed again together with the new
                // roads list before one full redraw.
                stations.addAll(detailBean.getStations());
                buses.addAll(detailBean.getBuses());
                stationAdapter.setBusInfo(buses);
                stationAdapter.setRoutStations(stations);
                stationAdapter.setTargetOrder(targetOrder);
                stationAdapter.setRoadsBeans(roads);
                stationAdapter.notifyDataSetChanged();

                // Adapter position is twice the zero-based order: order 3 gives position 4. The
                // offset centres a 40dp item; a 1080-pixel screen with 40dp at 120 pixels gives
                // 540 - 60 = 480.
                layoutManager.scrollToPositionWithOffset(((targetOrder - 1) * 2), screenWidth / 2 - DisplayUtil.dpToPx(this, 40.0F) / 2);
            } else {
                showExceptionAlertDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onTimeBusError(String errorMsg) {
        // On failure the views keep the previous result; only the progress indicator is dismissed
        // and the message toasted.
        dissmissProgress();
        ToastUtils.showToast(this, errorMsg);
    }

    private void showBusArrival(String time, String status, String distance) {
        // An arrival fills the first slot when nothing is shown yet and the second slot otherwise,
        // hiding that slot's time and distance.
        if (status.equals("已到站") && shownCount == 0) {
            bus1TimeText.setVisibility(View.GONE);
            bus1DistanceText.setVisibility(View.GONE);
            bus1ArrivedText.setVisibility(View.VISIBLE);
            bus1ArrivedText.setText("已到站");
            shownCount++;
            return;
        }
        if (status.equals("已到站") && shownCount != 0) {
            bus2TimeText.setVisibility(View.GONE);
            bus2DistanceText.setVisibility(View.GONE);
            bus2ArrivedText.setVisibility(View.VISIBLE);
            bus2ArrivedText.setText("已到站");
            shownCount++;
            return;
        }
        // Other statuses go to the first slot when shownCount is 0 and to the second otherwise.
        // Formatted time "0秒" displays as "--", and the distance line reads status/distance, such
        // as "1站/1.5km".
        if (shownCount == 0) {
            bus1TimeText.setVisibility(View.VISIBLE);
            bus1DistanceText.setVisibility(View.VISIBLE);
            bus1ArrivedText.setVisibility(View.GONE);
            if (time.equals("0秒")) {
                bus1TimeText.setText("--");
            } else {
                bus1TimeText.setText(time);
            }
            bus1DistanceText.setText(status + "/" + distance);
        } else {
            bus2TimeText.setVisibility(View.VISIBLE);
            bus2DistanceText.setVisibility(View.VISIBLE);
            bus2ArrivedText.setVisibility(View.GONE);
            if (time.equals("0秒")) {
                bus2TimeText.setText("--");
            } else {
                bus2TimeText.setText(time);
            }
            bus2DistanceText.setText(status + "/" + distance);
        }
        // Nothing here caps the count; the caller's loop stops at 2.
        shownCount++;
    }

    private void resetBusViews() {
        // Placeholders only. Panel visibility is left to showBusArrival and updateBusViews.
        bus1TimeText.setText("/分");
        bus1DistanceText.setText("");
        bus2TimeText.setText("/分");
        bus2DistanceText.setText("");
    }
}
