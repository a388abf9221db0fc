/*
 * Runs on the thread that VersionCheckRequester starts. It sends only the head through the shared
 * QrcodeRequest version check and subscribes a VersionObserver built from this runnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;

class VersionCheckRunnable implements Runnable {
    final VersionCheckRequester owner;
    final Head head;

    VersionCheckRunnable(VersionCheckRequester owner,Head head) {
        this.owner = owner;
        this.head = head;
    }
    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode.example/AppServer/").versionCheck(head).subscribe(new VersionObserver(this));
    }
}
