/*
 * Runnable that sends the prepared head and body through QrcodeRequest's login call on the thread
 * that runs it. It subscribes a LoginObserver, which reaches this task's presenter to deliver
 * results.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;

class LoginTask implements Runnable {
    final Head head;
    final LoginRequestBody body;
    final LoginPresenter presenter;
    LoginTask(LoginPresenter presenter,Head head,LoginRequestBody body){
       this.presenter = presenter;
       this.head = head;
       this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://mobileqrcode.example/AppServer/")
                .login(head, body).subscribe(new LoginObserver(this));
    }
}
