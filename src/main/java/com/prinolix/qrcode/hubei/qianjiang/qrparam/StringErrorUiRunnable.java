package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class StringErrorUiRunnable implements Runnable {
    final SmsStringObserver owner;
    final Throwable error;

    StringErrorUiRunnable(SmsStringObserver smsstringobserver,Throwable throwable) {
        this.owner = smsstringobserver;
        this.error = throwable;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onSmsError(this.error.getMessage());
    }
}
