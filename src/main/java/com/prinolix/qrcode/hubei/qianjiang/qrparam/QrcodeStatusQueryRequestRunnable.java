/*
 * Runs on the thread started by QrcodeStatusQuery.queryQrcodeStatus. It sends the header and body
 * through queryCardInfo and subscribes a QrInfoObserver.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody;

class QrcodeStatusQueryRequestRunnable implements Runnable {
    final QrcodeStatusQuery owner;
    final Head head;
    final QrcodeStatusQueryRequestBody body;

    QrcodeStatusQueryRequestRunnable(QrcodeStatusQuery owner, Head head, QrcodeStatusQueryRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        // The observer gets this runnable so it can reach the query's activity and callback.
        QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").queryCardInfo(head, body)
                .subscribe(new QrInfoObserver(this));
    }
}
