/*
 * Runs on the UI thread and passes the throwable's message, which may be null, to the
 * NewsContentQuery callback's onNewsContentError.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class NewsContentErrorRunnable implements Runnable {
    final NewsContentObserver observer;
    final Throwable error;

    NewsContentErrorRunnable(NewsContentObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.callback.onNewsContentError(error.getMessage());
    }
}
