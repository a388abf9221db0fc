/*
 * Handles a tap on the clear-history text by emptying the stored history and hiding the list;
 * unlike the delete icon, it does not change the text's own visibility.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener{
   final ActivityRealTimeBusStationSearch search;
   ClearHistoryClickListener(ActivityRealTimeBusStationSearch search){
       this.search=search;
   }
    @Override
    public void onClick(View v) {
        search.historyStore.clear();
        search.recyclerView.setVisibility(View.GONE);
    }
}
