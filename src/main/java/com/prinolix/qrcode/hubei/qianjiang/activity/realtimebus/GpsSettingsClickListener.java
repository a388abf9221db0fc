/*
 * Opens the system location settings screen from the home activity with request code 100, so the
 * result comes back to the home activity's onActivityResult under that code.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class GpsSettingsClickListener implements View.OnClickListener{
    final ActivityRealTimeBusHome home;
    GpsSettingsClickListener(ActivityRealTimeBusHome home){
        this.home=home;
    }
    @Override

    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        home. startActivityForResult(intent,  100);
    }
}
