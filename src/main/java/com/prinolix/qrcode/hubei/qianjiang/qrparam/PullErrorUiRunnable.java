package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class PullErrorUiRunnable implements Runnable {
    final PullQrcodeObserver owner;
    final Throwable error;

    PullErrorUiRunnable(PullQrcodeObserver pullqrcodeobserver,Throwable throwable) {
        this.owner = pullqrcodeobserver;
        this.error = throwable;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onPullError(this.error.getMessage());
    }
}
