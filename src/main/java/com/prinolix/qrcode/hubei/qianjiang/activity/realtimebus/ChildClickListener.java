/*
 * Handles a tap on a line listed under a nearby station in the home list. It turns the line's
 * station state into a distance label, then opens the live bus page with the line id, the station
 * sn, the target order, the label and the direction.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineBean;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final ActivityRealTimeBusHome home;
    ChildClickListener(ActivityRealTimeBusHome home){
        this.home=home;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Bundle bundle = new Bundle();
        TimeBusLineBean.LinesBean.StnStateBean stnStateBean =
                home. linesByGroup.get(groupPosition).get(childPosition).getStnState();
        String distance;
        // Label mapping: no state or -2 gives "无车", 0 gives "即将到站", -1 gives "已到站", and any other
        // value, for example 3, gives "3站".
        if (stnStateBean == null) {
            distance = "无车";
        } else {
            int value = stnStateBean.getValue();
            switch (value) {
                case 0:
                    distance = "即将到站";
                    break;
                case -1:
                    distance = "已到站";
                    break;
                case -2:
                    distance = "无车";
                    break;
                default:
                    distance = value + "站";
                    break;
            }
        }
        bundle.putString("lineId", home.linesByGroup.get(groupPosition).get(childPosition).getLine().getLineId());
        // The sn comes from nearStations at the same group index, so linesByGroup and nearStations
        // must share the same group order.
        bundle.putString("sn", home. nearStations.get(groupPosition).getSn());
        bundle.putInt("targetOrder", home. linesByGroup.get(groupPosition).get(childPosition).getTargetStation().getOrder());
        bundle.putString("distance", distance);
        bundle.putString("direction", home. linesByGroup.get(groupPosition).get(childPosition).getLine().getDirection());
        home. transAty(ActivityRealTimeBusShowBusInfo.class, bundle);
        // Returning false reports the click as not handled.
        return false;
    }
}
