/*
 * Runs on the thread started by NewsContentQuery.queryNewsContent. It sends the header and body as
 * a news-detail request and subscribes a NewsContentObserver, which reaches the query's activity
 * and callback through this object's owner field.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody;

class NewsContentRequestRunnable implements Runnable {
    final NewsContentQuery owner;
    final Head head;
    final QueryNewsContentRequestBody body;

    NewsContentRequestRunnable(NewsContentQuery owner, Head head, QueryNewsContentRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").queryNewsDetail(head, body)
                .subscribe(new NewsContentObserver(this));
    }
}
