/*
 * Runs on the thread that SmsRequester starts. It sends the head and body through the shared
 * QrcodeRequest SMS query and subscribes a SmsStringObserver, which keeps this task as its path
 * back to the requester.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;

class SmsQueryTask implements Runnable {
    final SmsRequester owner;
    final Head head;
    final QuerySmsRequestBody body;

    SmsQueryTask(SmsRequester owner,Head head,QuerySmsRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }
    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode.example/AppServer/").querySms(head,body).subscribe(new SmsStringObserver(this));
    }
}
