/*
 * Holds one failure until run, reaching the callback through observer.owner.owner. Nothing here
 * switches threads, so whoever posts the runnable decides where onFailed runs.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class ConsumeDetailErrorRunnable implements Runnable {
    final ConsumeDetailObserver observer;
    final Throwable error;

    ConsumeDetailErrorRunnable(ConsumeDetailObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        // Reports consume detail errors to onFailed. The message may be null.
        observer.owner.owner.callback.onFailed(error.getMessage());
    }
}
