/*
 * Closes the live bus page by finishing its activity when the attached view is tapped.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final ActivityRealTimeBusShowBusInfo info;
    CloseClickListener(ActivityRealTimeBusShowBusInfo info){
        this.info=info;
    }
    @Override
    public void onClick(View v) {
        info.finish();
    }
}
