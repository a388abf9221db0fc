/*
 * Keeps the raw reply text unparsed until run, so JsonUtils.parseResponse and onListLoaded both
 * execute on whichever thread runs it. The callback is reached through observer.owner.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import java.util.ArrayList;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

/**
 * Used by ConsumeDetailObserver. It parses the record response on the UI thread and delivers it to
 * onListLoaded.
 */
class ConsumeDetailSuccessRunnable implements Runnable {
    final ConsumeDetailObserver observer;
    final String text;

    ConsumeDetailSuccessRunnable(ConsumeDetailObserver observer, String text) {
        this.observer = observer;
        this.text = text;
    }

    @Override
    public void run() {
        ArrayList<String> consumeDetailResult = JsonUtils.parseResponse(text);
        observer.owner.owner.callback.onListLoaded(consumeDetailResult);
    }
}
