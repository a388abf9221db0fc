/*
 * Makes a tapped station on the live bus page's line list the new target. It stores the station's
 * order and sn on the activity, shows progress, records the request time and asks for bus data
 * using the station's own coordinates instead of the device location.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailBean;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.StationLineLvAdapter;

class StationBusClickListener implements StationLineLvAdapter.BusClickListener{
    final ActivityRealTimeBusShowBusInfo info;
    StationBusClickListener(ActivityRealTimeBusShowBusInfo  info){
        this.info=info;
    }
    @Override
    public void busNameClick(TimeBusLineDetailBean.StationsBean stationsBean) {
        // targetOrder and targetStationSn are read again later by BusInfoTimerObserver ticks and
        // by TimeListClickListener.
        info.targetOrder = stationsBean.getOrder();
        info.targetStationSn = stationsBean.getSn();
        info.showProgress();
        info.lastRequestTime = System.currentTimeMillis();
        info.requester.requestTimeBus(info.lineId, stationsBean.getLng(),
                stationsBean.getLat(), stationsBean.getOrder() + "", stationsBean.getSn(), "", info. direction);
    }
}
