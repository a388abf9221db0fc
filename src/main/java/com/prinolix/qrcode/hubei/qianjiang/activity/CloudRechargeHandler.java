/*
 * Message handler for the cloud recharge card screen. It compares the screen's current mark with
 * the to-pay page's mark string and then checks the screen's recharge flag.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.os.Handler;
import android.os.Message;

import com.prinolix.qrcode.hubei.qianjiang.R;

class CloudRechargeHandler extends Handler {
    ActivityCloudRechargeCard activity;
    CloudRechargeHandler(ActivityCloudRechargeCard activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // 处于待支付页面时
        if (activity.currentMark.equals(activity.getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay))) {
            if (activity.rechargeFlag) {

            }
        }
    }
}
