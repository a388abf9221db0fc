/*
 * Handles payment-result messages for the purse top-up screen. When finishOnPayResult is set, it
 * logs the message code and closes the screen. Otherwise it passes control to onPayResult without
 * reading the message.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PayPurseHandler extends Handler {
    ActivityPayPurse purse;

    PayPurseHandler(ActivityPayPurse purse) {
        this.purse = purse;
    }

    @Override
    public void handleMessage(Message msg) {
        if (purse.finishOnPayResult) {
            Log.d("YC", "支付回调aliHandler" + msg.what);
            purse.finish();
        } else {
            purse.onPayResult();
        }
    }
}
