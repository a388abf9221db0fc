/*
 * Keeps the reply text from SmsStringObserver unparsed until run, so JsonUtils.parseResponse and
 * onSmsList both execute on whichever thread runs it. The callback is reached through
 * owner.outer.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

class SmsListUiRunnable implements Runnable {
    final SmsStringObserver owner;
    final String payload;

    SmsListUiRunnable(SmsStringObserver owner,String payload) {
        this.owner = owner;
        this.payload = payload;
    }
    @Override
    public void run() {
        ArrayList<String> records = JsonUtils.parseResponse(this.payload);
        this.owner.outer.owner.callback.onSmsList(records);
    }
}
