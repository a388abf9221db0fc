/*
 * Runs on the UI thread and hands the decoded body to the NewsContentQuery callback's
 * onNewsContentLoaded, reaching the callback through observer.owner.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;

class NewsContentSuccessRunnable implements Runnable {
    final NewsContentObserver observer;
    final QueryNewsContentAckBody body;

    NewsContentSuccessRunnable(NewsContentObserver observer, QueryNewsContentAckBody body) {
        this.observer = observer;
        this.body = body;
    }

    @Override
    public void run() {
        observer.owner.owner.callback.onNewsContentLoaded(body);
    }
}
