/*
 * Runs on the UI thread: parses the raw version reply into a list of strings and hands it to
 * onVersionList on the callback reached through observer.owner.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import java.util.ArrayList;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

class VersionSuccessRunnable implements Runnable {
    final VersionObserver observer;
    final String text;

    VersionSuccessRunnable(VersionObserver observer, String text) {
        this.observer = observer;
        this.text = text;
    }

    @Override
    public void run() {
        // Parsing happens here on the UI thread, after the hop from the emitting thread.
        ArrayList<String> versionCheckResult = JsonUtils.parseResponse(text);
        observer.owner.owner.callback.onVersionList(versionCheckResult);
    }
}
