/*
 * Runs on the thread that NewsListRequester starts. It sends the head and body as a news-list
 * query through the shared QrcodeRequest instance and subscribes a NewsListObserver, which keeps
 * this task as its route back to the requester.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;

class NewsListFetchTask implements Runnable {
    final NewsListRequester owner;
    final Head head;
    final QueryNewsListRequestBody body;

    NewsListFetchTask(NewsListRequester owner,Head head,QueryNewsListRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }
    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode.example/AppServer/").queryNewsList(head,body).subscribe(new NewsListObserver(this));
    }
}
