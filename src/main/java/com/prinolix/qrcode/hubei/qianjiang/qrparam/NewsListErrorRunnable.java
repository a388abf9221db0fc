/*
 * Holds one failure from NewsListObserver until run, then hands its message, possibly null, to
 * onNewsError via owner.outer.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class NewsListErrorRunnable implements Runnable {
    final NewsListObserver owner;
    final Throwable error;

    NewsListErrorRunnable(NewsListObserver owner,Throwable error) {
        this.owner = owner;
        this.error = error;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsError(this.error.getMessage());
    }
}
