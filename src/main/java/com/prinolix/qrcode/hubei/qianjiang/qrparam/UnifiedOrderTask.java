/*
 * Runnable that sends the order head and body through QrcodeRequest's unifiedOrder call from the
 * thread that runs it. It subscribes an UnifiedOrderObserver, which posts results back to the
 * activity's UI thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody;

class UnifiedOrderTask implements Runnable {
    final UnifiedOrderPresenter presenter;
    final Head head;
    final UnifiedOrderRequestBody body;
    UnifiedOrderTask(UnifiedOrderPresenter presenter, Head head, UnifiedOrderRequestBody body) {
        this.presenter = presenter;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://mobileqrcode.example/AppServer/")
                .unifiedOrder(head, body).subscribe(new UnifiedOrderObserver(this));
    }
}
