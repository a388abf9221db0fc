/*
 * Sends the user to the system location settings from the home activity, using request code 100 so
 * the home activity can tell this result apart when it returns.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener{
    final ActivityRealTimeBusHome home;
    LocationSettingsClickListener(ActivityRealTimeBusHome home){
        this.home=home;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        home. startActivityForResult(intent, 100);
    }
}
