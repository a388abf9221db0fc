/*
 * Runs on the UI thread and passes only the throwable's message, which may be null, to
 * onPullError; it reaches the requester through the observer and then the task.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class PullErrorUiRunnable implements Runnable {
    final PullQrcodeObserver owner;
    final Throwable error;

    PullErrorUiRunnable(PullQrcodeObserver owner,Throwable error) {
        this.owner = owner;
        this.error = error;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onPullError(this.error.getMessage());
    }
}
