/*
 * Holds one failure from NewsPageObserver until run, then hands its message, possibly null, to
 * onNewsPageError via owner.outer.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class NewsPageErrorRunnable implements Runnable {
    final NewsPageObserver owner;
    final Throwable error;

    NewsPageErrorRunnable(NewsPageObserver owner,Throwable error) {
        this.owner = owner;
        this.error = error;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsPageError(this.error.getMessage());
    }
}
