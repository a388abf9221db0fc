/*
 * Runs on the UI thread and passes the failure's message, which may be null, to onVersionError on
 * the callback reached through observer.owner.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class VersionErrorRunnable implements Runnable {
    final VersionObserver observer;
    final Throwable error;

    VersionErrorRunnable(VersionObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.callback.onVersionError(error.getMessage());
    }
}
