package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.View;

/**
 * An empty handler: taps on the button it is attached to are consumed with no effect.
 */
class IgnoreClickListener implements View.OnClickListener{
    final ActivityRealTimeBusShowBusInfo info;
    IgnoreClickListener(ActivityRealTimeBusShowBusInfo  info){
        this.info=info;
    }
    @Override
    public void onClick(View v) {

    }
}
