/*
 * Runs on the thread started by ApplyQrcodeQuery.applyQrcode. It sends the prepared header and
 * body as an apply-card request and subscribes an OpenCardObserver that holds this runnable, so
 * the observer can reach the query's activity and callback.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;

class ApplyQrcodeRequestRunnable implements Runnable {
    final ApplyQrcodeQuery owner;
    final Head head;
    final ApplyQrcodeRequestBody body;

    ApplyQrcodeRequestRunnable(ApplyQrcodeQuery owner, Head head, ApplyQrcodeRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").applyQrCard(head, body)
                .subscribe(new OpenCardObserver(this));
    }
}
