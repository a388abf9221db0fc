/*
 * Runs on the thread that PullQrcodeRequester starts. It sends the head and body through the
 * shared QrcodeRequest pull call and subscribes a PullQrcodeObserver linked back to this task.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody;

class PullQrcodeTask implements Runnable {
    final PullQrcodeRequester owner;
    final Head head;
    final PullQrcodeRequestBody body;

    PullQrcodeTask(PullQrcodeRequester owner,Head head,PullQrcodeRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }
    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode.example/AppServer/").pullQrcode(head,body).subscribe(new PullQrcodeObserver(this));
    }
}
