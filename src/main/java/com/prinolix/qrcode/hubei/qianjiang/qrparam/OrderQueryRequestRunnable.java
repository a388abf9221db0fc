/*
 * Runs on the thread started by OrderQuery.queryOrder. It sends the header and body through
 * queryOder and subscribes a UserOrderObserver, which reaches the query's activity and callback
 * through this object's owner field.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;

class OrderQueryRequestRunnable implements Runnable {
    final OrderQuery owner;
    final Head head;
    final OrderQueryRequestBody body;

    OrderQueryRequestRunnable(OrderQuery owner, Head head, OrderQueryRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").queryOder(head, body)
                .subscribe(new UserOrderObserver(this));
    }
}
