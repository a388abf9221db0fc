package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

class ParseListUiRunnable implements Runnable {
    final SmsStringObserver owner;
    final String payload;

    ParseListUiRunnable(SmsStringObserver smsstringobserver,String s) {
        this.owner = smsstringobserver;
        this.payload = s;
    }
    @Override
    public void run() {
        ArrayList<String> records = JsonUtils.parseResponse(this.payload);
        this.owner.outer.owner.callback.onSmsList(records);
    }
}
