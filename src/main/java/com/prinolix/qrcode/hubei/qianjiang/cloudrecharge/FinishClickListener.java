/*
 * Closes the host activity of the success fragment when its button is tapped.
 */
package com.prinolix.qrcode.hubei.qianjiang.cloudrecharge;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CloudRechargeSuccessFragment fragment;

    FinishClickListener(CloudRechargeSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
