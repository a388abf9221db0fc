/*
 * Keeps at most one station group of the home list open by handling group taps itself. It
 * collapses every expanded group, and if the tapped group was closed it records the group index
 * and starts a StationLineQuery for that station's id with a progress indicator. Returning true
 * stops the list from toggling the group on its own.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.View;
import android.widget.ExpandableListView;

import com.prinolix.qrcode.hubei.qianjiang.qrparam.StationLineQuery;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ActivityRealTimeBusHome home;
    GroupClickListener(ActivityRealTimeBusHome home){
        this.home=home;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Example: with group 2 open, tapping group 2 only collapses it; tapping group 4 collapses
        // group 2 and starts the query for group 4.
        for (int i=0;i<home.nearStations.size();i++){
                if( home.expandableList.isGroupExpanded(i)){
                    home.expandableList.collapseGroup(i);
                }else {
                    if(i==groupPosition){
                        home. showProgress();
                        home.groupIndex=groupPosition;
                        home.linePresenter=new StationLineQuery(home.activity,home);
                        home.linePresenter.queryStationLines(home.nearStations.get(groupPosition).getSId());
                    }
                }

        }
        return true;
    }
}
