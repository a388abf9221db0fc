/*
 * Runs on the UI thread and passes the failure's message, which may be null, to the
 * ApplyQrcodeQuery callback's onApplyError.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class OpenCardErrorRunnable implements Runnable {
    final OpenCardObserver owner;
    final Throwable error;

    OpenCardErrorRunnable(OpenCardObserver owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.owner.owner.callback.onApplyError(error.getMessage());

    }
}
