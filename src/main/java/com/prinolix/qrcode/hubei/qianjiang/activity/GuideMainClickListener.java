/*
 * Click handler for a guide page that opens the main screen and then finishes the guide activity.
 * It reaches the activity through the pager adapter it was given.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;

class GuideMainClickListener implements View.OnClickListener {
    ActivityGuide.GuidePagerAdapter adapter;

    GuideMainClickListener(ActivityGuide.GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.transAty(ActivityMain.class);
        adapter.activity.finish();
    }
}
