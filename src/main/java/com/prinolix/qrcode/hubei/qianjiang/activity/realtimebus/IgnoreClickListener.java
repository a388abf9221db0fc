package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.View;

/**
 * Also empty. Taps on the view it is attached to are consumed with no effect.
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
