/*
 * Holds one failure from SmsStringObserver until run, then hands its message, possibly null, to
 * onSmsError via owner.outer.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class SmsErrorUiRunnable implements Runnable {
    final SmsStringObserver owner;
    final Throwable error;

    SmsErrorUiRunnable(SmsStringObserver owner,Throwable error) {
        this.owner = owner;
        this.error = error;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onSmsError(this.error.getMessage());
    }
}
