/*
 * Runs on the UI thread and passes the failure's message, which may be null, to the
 * QrcodeStatusQuery callback's onStatusError.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class QrInfoErrorRunnable implements Runnable {
    final QrInfoObserver observer;
    final Throwable error;

    QrInfoErrorRunnable(QrInfoObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.callback.onStatusError(error.getMessage());
    }
}
