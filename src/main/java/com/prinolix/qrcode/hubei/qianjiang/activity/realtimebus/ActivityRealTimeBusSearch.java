/*
 * Lets the user type a bus line number, checks it and sends it to the server through
 * BusLineRequest, with this activity as the callback. The parent's hooks split setup into steps.
 * beforeLayout reads the incoming extra, setActivityLayout sets the layout, onCreatebindView finds
 * the views, and onCreateInitView attaches click listeners. The listeners use those views, so
 * views must be bound before listeners are set. A successful lookup opens
 * ActivityRealTimeBusShowBusInfo, and a failure shows the server message as a toast.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.request.BusLineRequest;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.RouteStationInfoList;
import com.prinolix.qrcode.hubei.qianjiang.parent.BackgroundTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.retrofit.TimeBusLineInfoBean;
import com.prinolix.qrcode.hubei.qianjiang.retrofit.TimeBusSearchBean;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.SearchRouteAdapter;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.SearchRouteInfoAdapter;

import java.util.ArrayList;

/**
 * Title: ActivityRealTimeBusSearch.java
 * <p/>
 * Description: 实时公交 -路线查询
 */

public class ActivityRealTimeBusSearch extends BackgroundTitleActivity implements View.OnClickListener, BusLineRequest.BusLineCallback {

    private RelativeLayout rlTitle;
    private TextView tvCancel;
    private EditText etInput;
    private Button btnQuery;
    private ListView lvHistory;
    private TextView tvDeleteHistory;
    private String nearSta;//最近经过站点
    private int routeId;
    private BusLineRequest busLineRequest;
    private ArrayList<RouteStationInfoList.RouteStationInfo.SegmentListBean> segmentList = new ArrayList<>();
    private ArrayList<RouteStationInfoList.RouteStationInfo> routeInfoList = new ArrayList<>();
    private SearchRouteAdapter searchRouteAdapter;
    private SearchRouteInfoAdapter searchRouteInfoAdapter;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // getString with a default gives "暂无数据" when the extras lack "nearSta". A missing Bundle
        // is not handled.
        nearSta = getIntent().getExtras().getString("nearSta", "暂无数据");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_realtimebussearch);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setMyTitleTextColor(R.color.white);
        setTitle(getString(R.string.realtimebussearch_title));
        // These fields are set in onCreatebindView. If this ran first, they would be null and
        // these calls would throw.
        btnQuery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDeleteHistory.setOnClickListener(this);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.app_theme));
        btnQuery = (Button) findViewById(R.id.btn_query);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvDeleteHistory = (TextView) findViewById(R.id.tv_deleteHistory);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        etInput = (EditText) findViewById(R.id.et_input);
        lvHistory = (ListView) findViewById(R.id.lv_history);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                if (routeInfoList != null && routeInfoList.size() > 0) {
                    routeId = routeInfoList.get(position).getRouteID();
                } else {
                    // Row 0 keeps the current direction, and any other row sets isChangeDir to
                    // true.
                    bundle.putBoolean("isChangeDir", position == 0 ? false : true);
                }
                bundle.putInt("RouteID", routeId);
                transAty(ActivityRealTimeBusShowBusInfo.class, bundle);
            }
        });
    }

    //搜索
    public void query() {
        //判断输入框还有没内容；线路号为至多9位的数字
        if (!etInput.getText().toString().trim().matches("\\d{1,9}")) {
            // Only 1 to 9 digits after trimming pass. So "", "12a" or a ten-digit number shows
            // this toast and sends no request.
            ToastUtils.showToast(this, "请输入线路再查询");
        } else {
            // Earlier results are cleared so a new search does not mix with old rows.
            segmentList.clear();
            routeInfoList.clear();
            // The trimmed input is a plain decimal number of at most 9 digits, so it fits an int. It
            // is parsed before the mapping below.
            routeId = Integer.parseInt(etInput.getText().toString().trim());
            // The spinner is closed again in both onBusLineInfo and onRequestFailed.
            showProgress();
            // Each search makes a new request. The activity is passed as both the context and the
            // callback.
            busLineRequest = new BusLineRequest(this, this);
            //部分线路号需映射为服务端使用的线路ID
            switch (routeId) {
                case 33:
                    routeId = 331;
                    break;
                case 66:
                    routeId = 661;
                    break;
                case 77:
                    routeId = 771;
                    break;
                case 401:
                    routeId = 4011;
                    break;
            }
            // The reply comes back in onBusLineInfo on success or in onRequestFailed otherwise.
            busLineRequest.requestBusLine(routeId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query: {
                query();
            }
            break;
            case R.id.tv_cancel: {
                // Cancel empties the input box only. The lists stay as they are.
                etInput.setText("");
            }
            break;
            case R.id.tv_deleteHistory: {
                // An adapter is notified only when its list had rows to remove.
                if (segmentList.size() > 0) {
                    segmentList.clear();
                    searchRouteAdapter.notifyDataSetChanged();
                }
                if (routeInfoList.size() > 0) {
                    routeInfoList.clear();
                    searchRouteInfoAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    public void onBusLineInfo(TimeBusLineInfoBean.DataBean dataBean) {
        dissmissProgress();
        // The route found opens in the line view, in its first direction.
        Bundle bundle = new Bundle();
        // The route is passed as the string extras "lineId" and "direction". The list-click path
        // instead uses the int key "RouteID".
        bundle.putString("lineId", dataBean.getRouteID() + "");
        bundle.putString("direction", "0");
        transAty(ActivityRealTimeBusShowBusInfo.class, bundle);
    }

    @Override
    public void onRequestFailed(String message) {
        dissmissProgress();
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onBusSearchResult(TimeBusSearchBean.DataBean routeInfoBean) {

    }
}
