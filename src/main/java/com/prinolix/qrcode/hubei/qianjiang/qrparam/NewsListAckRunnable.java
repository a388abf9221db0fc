package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

class NewsListAckRunnable implements Runnable {
    final NewsListObserver owner;
    final QueryNewsListAckBody ackBody;

    NewsListAckRunnable(NewsListObserver newslistobserver,QueryNewsListAckBody queryNewsListAckBody) {
        this.owner = newslistobserver;
        this.ackBody = queryNewsListAckBody;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsList(this.ackBody);
    }
}
