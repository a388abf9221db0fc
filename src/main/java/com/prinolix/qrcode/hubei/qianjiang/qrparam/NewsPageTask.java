package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;

class NewsPageTask implements Runnable {
    final NewsPageRequester owner;
    final Head head;
    final QueryNewsListRequestBody body;

    NewsPageTask(NewsPageRequester newsPageRequester,Head head,QueryNewsListRequestBody queryNewsListRequestBody) {
        this.owner = newsPageRequester;
        this.head = head;
        this.body = queryNewsListRequestBody;
    }
    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode.example/AppServer/").queryNewsList(head,body).subscribe(new NewsPageObserver(this));
    }
}
