/*
 * Click handler on the purse screen that opens the purse payment screen through the screen's
 * transAty helper.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;

class MypursePayClickListener implements View.OnClickListener {
    ActivityMypurse activity;
    MypursePayClickListener(ActivityMypurse activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.transAty(ActivityPayPurse.class);
    }
}
