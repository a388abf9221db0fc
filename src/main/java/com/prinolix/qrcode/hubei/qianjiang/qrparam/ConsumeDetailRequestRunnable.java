/*
 * Sends a consume-detail query from a worker thread. run gets the request client from
 * QrcodeRequest.Companion.getInstance with a fixed base URL, and subscribes a
 * ConsumeDetailObserver that reads the owning ConsumeDetailRequester's activity through this
 * object's owner field.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;

class ConsumeDetailRequestRunnable implements Runnable {
    final ConsumeDetailRequester owner;
    final Head head;
    final ConsumeDetailRequestBody body;

    ConsumeDetailRequestRunnable(ConsumeDetailRequester owner, Head head, ConsumeDetailRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").consumeDetailQuery(head, body)
                .subscribe(new ConsumeDetailObserver(this));
    }
}
