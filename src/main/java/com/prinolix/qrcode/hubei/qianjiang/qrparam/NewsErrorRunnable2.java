package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class NewsErrorRunnable2 implements Runnable {
    final NewsPageObserver owner;
    final Throwable error;

    NewsErrorRunnable2(NewsPageObserver newslistobserver2,Throwable throwable) {
        this.owner = newslistobserver2;
        this.error = throwable;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsPageError(this.error.getMessage());
    }
}
