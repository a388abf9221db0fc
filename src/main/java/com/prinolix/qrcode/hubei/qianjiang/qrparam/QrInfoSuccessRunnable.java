/*
 * Runs on the UI thread: parses the raw card-status reply into a list of strings and hands it to
 * the QrcodeStatusQuery callback's onStatusLoaded.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import java.util.ArrayList;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

class QrInfoSuccessRunnable implements Runnable {
    final QrInfoObserver observer;
    final String text;

    QrInfoSuccessRunnable(QrInfoObserver observer, String text) {
        this.observer = observer;
        this.text = text;
    }

    @Override
    public void run() {
        // Parsing happens on the UI thread, after the hop from the emitting thread.
        ArrayList<String> statusQueriesResult = JsonUtils.parseResponse(text);
        observer.owner.owner.callback.onStatusLoaded(statusQueriesResult);
    }
}
