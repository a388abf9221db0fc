/*
 * Shows the timetable for one station on one line. It reads the station name, the line name, the
 * target order and a serialized bus list from the intent extras, which TimeListClickListener
 * fills. It keeps only the buses that have not passed the target station and hands them, together
 * with the target order, to BusTimeListAdapter.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.BusTimeListAdapter;

import java.util.ArrayList;

public class ActivityTimeBusTimeList extends CustomNormalTitleActivity {
    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setMyTitleColor(R.color.transparency);
        setTitle("时刻表");

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        Bundle bundle = getIntent().getExtras();
        String stationName = bundle.getString("stationName");
        String lineName = bundle.getString("lineName");
        int targetOrder = bundle.getInt("targetOrder");
        // The caller must supply the "bus" list, because it is used with no null check on the next
        // line.
        ArrayList<TimeBusLineDetailBean.BusesBean> buses = (ArrayList<TimeBusLineDetailBean.BusesBean>) bundle.getSerializable("bus");
        Log.d("timebus","" + buses.toString() + "size" + buses.size());
        TextView tvStationName = (TextView) findViewById(R.id.tv_station_name);
        TextView tvlineName = (TextView) findViewById(R.id.tv_line_name);
        tvStationName.setText(stationName);
        tvlineName.setText(lineName);
        RecyclerView rvTimeBus = (RecyclerView) findViewById(R.id.rv_time_bus);
        rvTimeBus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Example with target order 5: buses at order 3, order 5 with state "1", order 5 with
        // state "0" and order 7 leave only the order-3 and order-5/"0" buses; a bus at the target
        // order must have a non-null state.
        ArrayList<TimeBusLineDetailBean.BusesBean> conditionedBuses = new ArrayList<>();
        for (TimeBusLineDetailBean.BusesBean bus : buses) {
            //公交车的站点序号小于用户请求的站点序号，则直接加入条件公交列表
            if (bus.getOrder() < targetOrder) {
                conditionedBuses.add(bus);
                //公交车的站点序号等于用户请求的站点序号，则需要判断公交车的站点状态，状态为"1"时排除，其他状态才能加入
            } else if (bus.getOrder() == targetOrder && !bus.getState().equals("1")) {
                conditionedBuses.add(bus);
            }
            //若公交车的站点序号大于用户请求的站点序号，则不加入，也不用判断状态了
        }
        BusTimeListAdapter adapter = new BusTimeListAdapter(conditionedBuses,targetOrder);
        rvTimeBus.setAdapter(adapter);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_bus_time_list_layout);
    }
}
