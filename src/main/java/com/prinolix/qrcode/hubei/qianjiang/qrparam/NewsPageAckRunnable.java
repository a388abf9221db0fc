/*
 * Holds one news page reply until run, then passes the body unchanged to onNewsPageLoaded via
 * owner.outer.owner; no parsing or checks happen here.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

class NewsPageAckRunnable implements Runnable {
    final NewsPageObserver owner;
    final QueryNewsListAckBody ackBody;

    NewsPageAckRunnable(NewsPageObserver owner,QueryNewsListAckBody ackBody) {
        this.owner = owner;
        this.ackBody = ackBody;
    }
    @Override
    public void run() {
        this.owner.outer.owner.callback.onNewsPageLoaded(this.ackBody);
    }
}
