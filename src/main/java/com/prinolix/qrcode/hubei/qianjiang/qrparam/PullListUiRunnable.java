/*
 * Runs on the UI thread, where JsonUtils.parseResponse turns the raw pull reply string into a list
 * before onPullList receives it, so the parsing also happens on the UI thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

class PullListUiRunnable implements Runnable {
    final PullQrcodeObserver owner;
    final String payload;

    PullListUiRunnable(PullQrcodeObserver owner,String payload) {
        this.owner = owner;
        this.payload = payload;
    }
    @Override
    public void run() {
        ArrayList<String> records = JsonUtils.parseResponse(this.payload);
        this.owner.outer.owner.callback.onPullList(records);
    }
}
