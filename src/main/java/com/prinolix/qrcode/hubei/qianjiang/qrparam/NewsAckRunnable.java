package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

class NewsAckRunnable implements Runnable {
    final NewsPageObserver owner;
    final QueryNewsListAckBody ackBody;

    NewsAckRunnable(NewsPageObserver newslistobserver2,QueryNewsListAckBody queryNewsListAckBody) {
        this.owner = newslistobserver2;
        this.ackBody = queryNewsListAckBody;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsPageLoaded(this.ackBody);
    }
}
