/*
 * Home screen for live buses: it locates the user, lists nearby stations as groups of an
 * expandable list and shows the lines passing each station as its children. beforeLayout checks
 * runtime permissions and, on Android P and later, GPS. onCreateInitView starts an AMap location
 * client that reports every 5 seconds to onLocationChanged, which stores the coordinates and
 * queries NearbyPresenter. onNearbySuccess refills nearStations, the group list shared with
 * MyExtandableListViewAdapter. onStationLineResult stores a station's lines in linesByGroup under
 * groupIndex and expands that group, so groupIndex must name the station the line query was for.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.LocationHolder;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusStationBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.NearbyPresenter;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.StationLineQuery;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.MyExtandableListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the click, nearby, station-line and location callbacks, so all four flows report back
 * to this one activity.
 */
public class ActivityRealTimeBusHome extends CustomNormalTitleActivity implements View.OnClickListener, NearbyPresenter.NearbyView, StationLineQuery.StationLineCallback, AMapLocationListener {
    /**
     * Static, so a fix outlives this instance; 0 means no fix yet, which the refresh click checks.
     */
    private static double currentLongitude;
    private static double currentLatitude;

    private TextView refreshView;
    private Button searchButton;
    ExpandableListView expandableList;
    private MyExtandableListViewAdapter adapter;
    private NearbyPresenter nearbyPresenter;
    Activity activity;
    /**
     * Key under which the next line result is stored and the group that gets expanded.
     */
    int groupIndex;
    /**
     * Name of the first station in the last nearby answer, passed to the search screen; null until
     * an answer with stations arrives.
     */
    private String nearestSn;
    StationLineQuery linePresenter;

    private boolean permissionGranted;
    /**
     * Request code passed with every requestPermissions call here.
     */
    private final int permissionRequestCode = 127;
    /**
     * onActivityResult treats results carrying this code as the return from location settings.
     */
    private final int locationSettingsRequestCode = 100;

    /**
     * The same list object is held by the adapter, so it is changed in place (clear, addAll) and
     * followed by notifyDataSetChanged.
     */
    List<TimeBusStationBean.NearLinesBean> nearStations = new ArrayList<>();
    /**
     * Maps a group position in nearStations to that station's lines; the adapter reads the same
     * map.
     */
    Map<Integer, List<TimeBusLineBean.LinesBean>> linesByGroup = new HashMap<>();
    private boolean initialized = false;
    private boolean pending = false;
    /**
     * Collects permissions found missing so they can be requested in one call.
     */
    private ArrayList<String> pendingPermissions = new ArrayList<>();
    /**
     * Holder reused across answers; setNearLines replaces its list each time.
     */
    private TimeBusStationBean stationInfo = new TimeBusStationBean();

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_realtimebushome);
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Permissions and GPS are checked before the layout is set.
        requestLocationPermissions();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermissions() {
        // Below Android M there is no runtime check, so the flag is set true directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean isPhoneStateEnabled = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (!isPhoneStateEnabled) {
                pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            boolean isFineLocationEnabled = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!isFineLocationEnabled) {
                pendingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            boolean isCoarseLocationEnabled = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!isCoarseLocationEnabled) {
                pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }


            // On P and later, GPS must be on before permissions are asked; if it is off, a
            // two-button dialog is shown, and onLocationSettingsReturned continues the flow once
            // settings return.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                boolean isGpsEnabled = isGpsEnabled();
                if (!isGpsEnabled) {
                    showTwoButtonAlertDialog("请打开位置信息", new LocationSettingsClickListener(this));
                } else {
                    if (pendingPermissions.size() > 0) {
                        permissionGranted = false;
                        requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), permissionRequestCode);
                    } else {
                        permissionGranted = true;
                    }
                }
            } else {
                if (pendingPermissions.size() > 0) {
                    permissionGranted = false;
                    requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), permissionRequestCode);
                } else {
                    permissionGranted = true;
                }
            }

        } else {
            permissionGranted = true;
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void onLocationSettingsReturned() {
        boolean isGpsEnabled = isGpsEnabled();
        if (!isGpsEnabled) {
            showAlertDialog("请打开位置信息", new GpsSettingsClickListener(this));
        } else {
            if (pendingPermissions.size() > 0) {
                permissionGranted = false;
                requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), permissionRequestCode);
            } else {
                permissionGranted = true;
            }
        }
    }

    /**
     * 判断gps是否开启，返回true表示开启
     */
    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network-based location being on does not make this true.
        boolean isEnabledGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isEnabledGPS;

    }


    @Override
    public void onNearbySuccess(BaseResult<LiveNearbyStationInfo> result) {
        dissmissProgress();
        try {
            if (result.getStatus()) {
                LiveNearbyStationInfo info = result.getInfo();
                // A new answer replaces the stations, their lines (keyed by group index) and the open
                // group, also when it holds no station.
                for (int i = 0; i < nearStations.size(); i++) expandableList.collapseGroup(i);
                nearStations.clear();
                linesByGroup.clear();
                adapter.notifyDataSetChanged();
                if (result.getInfo() == null || result.getInfo().getNearStations() == null) {
                    ToastUtils.showToast(this, "附近无可用站点");
                    return;
                }

                List<TimeBusStationBean.NearLinesBean> newList = new ArrayList<>();
                for (LiveNearbyStationInfo.NearStationsBean nearStation : info.getNearStations()) {
                    TimeBusStationBean.NearLinesBean bean = new TimeBusStationBean.NearLinesBean();


                    // A missing distance becomes "0" so parseInt does not throw; a non-numeric
                    // value still throws and reaches the catch.
                    if (nearStation.getDistance() == null || nearStation.getDistance().isEmpty()) {
                        nearStation.setDistance("0");
                    }

                    bean.setDistance(Integer.parseInt(nearStation.getDistance()));
                    bean.setSId(nearStation.getSId());
                    bean.setSn(nearStation.getSn());
                    newList.add(bean);

                }
                stationInfo.setNearLines(newList);

                // The first entry of the answer is taken as the nearest; the code does not sort by
                // distance.
                if (stationInfo.getNearLines() != null && stationInfo.getNearLines().size() > 0) {
                    nearestSn = stationInfo.getNearLines().get(0).getSn();
                    nearStations.addAll(stationInfo.getNearLines());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onNearbyError(String result) {
        dissmissProgress();
        // Shows the presenter's error text as a toast.
        ToastUtils.showToast(this, result);
    }

    @Override
    public void onStationLineResult(BaseResult<LiveStationLineEnty> result) {
        dissmissProgress();
        try {
            if (result.getStatus()) {
                TimeBusLineBean timeBasLineBean = new TimeBusLineBean();
                for (int i = 0; i < result.getInfo().getLines().size(); i++) {
                    LiveStationLineEnty.LinesBean stationsBeen = result.getInfo().getLines().get(i);
                    TimeBusLineBean.LinesBean bean = new TimeBusLineBean.LinesBean();
                    TimeBusLineBean.LinesBean.LineBean lineBean = new TimeBusLineBean.LinesBean.LineBean();
                    lineBean.setEndSn(stationsBeen.getLine().getEndSn());
                    lineBean.setStartSn(stationsBeen.getLine().getStartSn());
                    lineBean.setLineId(stationsBeen.getLine().getLineId());
                    lineBean.setName(stationsBeen.getLine().getName());
                    bean.setLine(lineBean);
                    lineBean.setDirection(stationsBeen.getLine().getDirection());

                    TimeBusLineBean.LinesBean.TargetStationBean targetStationBean = new TimeBusLineBean.LinesBean.TargetStationBean();
                    targetStationBean.setOrder(Integer.parseInt(stationsBeen.getTargetStation().getOrder()));
                    targetStationBean.setSId(stationsBeen.getTargetStation().getSId());
                    targetStationBean.setSn(stationsBeen.getTargetStation().getSn());
                    bean.setTargetStation(targetStationBean);

                    if (!TextUtils.isEmpty(stationsBeen.getState())) {
                        bean.setState(Integer.parseInt(stationsBeen.getState()));
                    }

                    TimeBusLineBean.LinesBean.StnStateBean stnStateBean = new TimeBusLineBean.LinesBean.StnStateBean();
                    if (stationsBeen.getStnState() != null) {
                        stnStateBean.setState(stationsBeen.getStnState().getState());
                        stnStateBean.setValue(stationsBeen.getStnState().getValue());
                        stnStateBean.setDistance(stationsBeen.getStnState().getDistance());
                        stnStateBean.setTravelTime(stationsBeen.getStnState().getTravelTime());
                    } else {
                        // Without a stnState the value defaults to 0 and the other fields stay
                        // unset.
                        stnStateBean.setValue(0);
                    }
                    bean.setStnState(stnStateBean);


                    timeBasLineBean.getLines().add(bean);
                }


                // No lines: a toast is shown and the group is not expanded.
                boolean isEmpty = timeBasLineBean.getLines() == null | timeBasLineBean.getLines().size() == 0;
                if (isEmpty) {
                    ToastUtils.showToast(this, "当前无过站公交");
                    System.out.println("--------------->查询线路实际信息为空");
                    return;
                }

                // put replaces any earlier list for the same group, so re-querying a station
                // refreshes its children.
                linesByGroup.put(groupIndex, timeBasLineBean.getLines());
                adapter.notifyDataSetChanged();
                // The second argument animates the expansion.
                expandableList.expandGroup(groupIndex, true);
            } else {
                // A false status is only logged with its code; the user sees nothing.
                Log.d("getInfo", "code" + result.getCode());
            }
        } catch (Exception ex) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onStationLineError(String result) {
        dissmissProgress();
        ToastUtils.showToast(this, result);
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.d("onLocationChanged", location.getLatitude() + "--" + location.getLongitude());
        if (location != null && location.getLongitude() != 0) {
            currentLongitude = location.getLongitude();
            currentLatitude = location.getLatitude();

            LocationHolder.latitude = "" + location.getLatitude();
            LocationHolder.longitude = "" + location.getLongitude();

            nearbyPresenter = new NearbyPresenter(this, this);
            nearbyPresenter.queryNearbyStations(currentLongitude, currentLatitude);
        } else {
            dissmissProgress();
            ToastUtils.showToast(this, "获取位置信息失败，请稍后重试");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == locationSettingsRequestCode) {
            onLocationSettingsReturned();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results are only forwarded to the base class; permissionGranted is not updated here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setMyTitleColor(R.color.transparency);
        setTitle(getString(R.string.realtimebushome_title));
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOptions = new AMapLocationClientOption();
        // Continuous high-accuracy mode with a 5000 ms interval, so onLocationChanged keeps firing
        // until onDestroy.
        locationOptions.setOnceLocation(false);
        locationOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOptions.setInterval(5000L);
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOptions);
        locationClient.startLocation();
        // These listeners need searchButton and refreshView, which onCreatebindView assigns, so
        // binding must run first.
        searchButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        // Created up front because a refresh can run before this instance's first fix when the
        // static coordinates hold an earlier position.
        nearbyPresenter = new NearbyPresenter(this, this);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        activity = this;
        searchButton = (Button) findViewById(R.id.btn_tosearch);
        expandableList = (ExpandableListView) findViewById(R.id.expand_list);
        refreshView = (TextView) findViewById(R.id.tv_refresh);

        // The adapter gets the same list and map objects that the result handlers later change.
        adapter = new MyExtandableListViewAdapter(this, nearStations, linesByGroup);

        expandableList.setAdapter(adapter);

        // Group and child taps are handled by separate listener objects that receive this
        // activity.
        expandableList.setOnGroupClickListener(new GroupClickListener(this));
        expandableList.setOnChildClickListener(new ChildClickListener(this));
    }


    @Override
    protected void onStart() {
        super.onStart();


    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOptions = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tosearch:
                Bundle bundle = new Bundle();
                // nearestSn is null until a nearby answer with stations has arrived.
                bundle.putString("nearSta", nearestSn);
                transAty(ActivityRealTimeBusStationSearch.class, bundle);
                break;
            case R.id.tv_refresh:
                // The refresh is ignored until a non-zero position is known.
                if (currentLatitude != 0 && currentLongitude != 0) {
                    showProgress();
                    nearbyPresenter.queryNearbyStations(currentLongitude, currentLatitude);
                }
                break;
        }
    }

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient locationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption locationOptions = null;
}
