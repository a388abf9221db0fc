/*
 * Runs on the UI thread: parses the raw order reply into a list of strings and hands it to the
 * OrderQuery callback's onOrdersLoaded.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import java.util.ArrayList;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

class UserOrderSuccessRunnable implements Runnable {
    final UserOrderObserver observer;
    final String text;

    UserOrderSuccessRunnable(UserOrderObserver observer, String text) {
        this.observer = observer;
        this.text = text;
    }

    @Override
    public void run() {
        // JsonUtils.parseResponse runs here on the UI thread.
        ArrayList<String> orders = JsonUtils.parseResponse(text);
        observer.owner.owner.callback.onOrdersLoaded(orders);
    }
}
