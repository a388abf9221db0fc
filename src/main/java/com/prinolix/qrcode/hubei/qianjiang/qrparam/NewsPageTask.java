/*
 * Runs on the thread that NewsPageRequester starts. It sends the head and body through the shared
 * QrcodeRequest news-list query and subscribes a NewsPageObserver, which keeps this task so it can
 * reach the requester's activity and callback.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;

class NewsPageTask implements Runnable {
    final NewsPageRequester owner;
    final Head head;
    final QueryNewsListRequestBody body;

    NewsPageTask(NewsPageRequester owner,Head head,QueryNewsListRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }
    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode.example/AppServer/").queryNewsList(head,body).subscribe(new NewsPageObserver(this));
    }
}
