/*
 * Starts a search from the Enter key of the search box, hiding the soft keyboard first when the
 * input method is active.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EnterKeyListener implements View.OnKeyListener{
    final ActivityRealTimeBusStationSearch search;
    EnterKeyListener(ActivityRealTimeBusStationSearch search){
        this.search=search;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key-down is consumed, so one press runs one search; every other key
        // returns false, so the EditText still handles normal typing.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            search.performSearch();
            return true;
        }
        return false;

    }
}
