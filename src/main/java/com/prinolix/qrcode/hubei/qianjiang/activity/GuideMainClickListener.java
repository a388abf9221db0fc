package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;

class GuideMainClickListener implements View.OnClickListener {
    ActivityGuide.GuidePagerAdapter activity;

    GuideMainClickListener(ActivityGuide.GuidePagerAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity through the adapter; finishing keeps Back from returning to the
        // guide.
        activity.activity.transAty(ActivityMain.class);
        activity.activity.finish();
    }
}
