package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class NewsErrorRunnable implements Runnable {
    final NewsListObserver owner;
    final Throwable error;

    NewsErrorRunnable(NewsListObserver newslistobserver,Throwable throwable) {
        this.owner = newslistobserver;
        this.error = throwable;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsError(this.error.getMessage());
    }
}
