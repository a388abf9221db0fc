/*
 * Reloads the lines of the current station on the station page: if a line query already exists, it
 * shows progress and runs a fresh StationLineQuery for the stored stationId; while linePresenter
 * is null, a tap does nothing.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.View;

import com.prinolix.qrcode.hubei.qianjiang.qrparam.StationLineQuery;

class ChildSearchClickListener implements View.OnClickListener{
    final ActivityRealTimeBusChildSearch childSearch;
    ChildSearchClickListener(ActivityRealTimeBusChildSearch  childSearch){
        this.childSearch=childSearch;
    }
    @Override
    public void onClick(View v) {
        if(childSearch.linePresenter!=null){
            childSearch. showProgress();
            childSearch.linePresenter=new StationLineQuery(childSearch,childSearch);
            childSearch.linePresenter.queryStationLines(childSearch.stationId);
        }
    }
}
