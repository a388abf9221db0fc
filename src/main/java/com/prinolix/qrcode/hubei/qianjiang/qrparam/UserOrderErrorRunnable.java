/*
 * Runs on the UI thread and passes the failure's message, which may be null, to the OrderQuery
 * callback's onOrderError.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class UserOrderErrorRunnable implements Runnable {
    final UserOrderObserver observer;
    final Throwable error;

    UserOrderErrorRunnable(UserOrderObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.callback.onOrderError(error.getMessage());
    }
}
