/*
 * Editor action handler for the search box that always returns false, so every editor action falls
 * back to the EditText's default handling; searches come from the Enter key listener or the
 * buttons.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final ActivityRealTimeBusStationSearch search;
    SearchEditorActionListener(ActivityRealTimeBusStationSearch search){
        this.search=search;
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }
}
