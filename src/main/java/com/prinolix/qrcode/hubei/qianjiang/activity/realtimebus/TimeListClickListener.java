/*
 * Opens the timetable screen with the current target sn as "stationName", the line name, the
 * activity's bus list and the target order, under the same keys that ActivityTimeBusTimeList
 * reads.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.os.Bundle;
import android.view.View;

class TimeListClickListener implements View.OnClickListener{
    final ActivityRealTimeBusShowBusInfo info;
    TimeListClickListener(ActivityRealTimeBusShowBusInfo info){
        this.info=info;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("stationName", info.targetStationSn);
        bundle.putString("lineName", info.lineName);
        // The receiver casts this value to an ArrayList of buses, so buses must hold that type.
        bundle.putSerializable("bus", info. buses);
        bundle.putInt("targetOrder", info. targetOrder);
        info.transAty(ActivityTimeBusTimeList.class, bundle);
    }
}
