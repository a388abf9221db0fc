/*
 * Posted to the UI thread by NewsListObserver, it delivers one news-list reply to onNewsList by
 * walking from the observer to the fetch task to the requester.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

class NewsListAckRunnable implements Runnable {
    final NewsListObserver owner;
    final QueryNewsListAckBody ackBody;

    NewsListAckRunnable(NewsListObserver owner,QueryNewsListAckBody ackBody) {
        this.owner = owner;
        this.ackBody = ackBody;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsList(this.ackBody);
    }
}
