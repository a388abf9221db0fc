/*
 * Runs on the UI thread: turns the raw apply-card reply into a list of strings and hands it to the
 * ApplyQrcodeQuery callback's onApplyResultsLoaded.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import java.util.ArrayList;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

class OpenCardSuccessRunnable implements Runnable {
    final OpenCardObserver owner;
    final String text;

    OpenCardSuccessRunnable(OpenCardObserver owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // Parsing runs here on the UI thread, so a slow parse delays the UI.
        ArrayList<String> applyResult = JsonUtils.parseResponse(text);
        owner.owner.owner.callback.onApplyResultsLoaded(applyResult);
    }
}
