package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.View;

/**
 * An empty handler. Attaching it makes a view clickable, so taps on it are swallowed.
 */
class PlaceholderClickListener implements View.OnClickListener{
    final ActivityRealTimeBusShowBusInfo info;
    PlaceholderClickListener(ActivityRealTimeBusShowBusInfo  info){
        this.info=info;
    }
    @Override
    public void onClick(View v) {

    }
}
