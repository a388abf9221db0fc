/*
 * Receives the card-status reply as a String and posts it, or the error, to the QrcodeStatusQuery
 * activity's UI thread through QrInfoSuccessRunnable or QrInfoErrorRunnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QrInfoObserver implements Observer<String> {
    final QrcodeStatusQueryRequestRunnable owner;

    QrInfoObserver(QrcodeStatusQueryRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String text) {
        Log.d("YC", "查询二维码用户信息=" + text);
        // Only the raw text is logged here; it is parsed later, on the UI thread.
        owner.owner.activity.runOnUiThread(new QrInfoSuccessRunnable(this, text));
    }

    @Override
    public void onError(Throwable error) {
        owner.owner.activity.runOnUiThread(new QrInfoErrorRunnable(this, error));
    }

    @Override
    public void onComplete() {
    }
}
