/*
 * Receives the raw string replies of a pull-QR-code request. Each reply is logged and posted to
 * the activity's UI thread as a PullListUiRunnable, and each error as a PullErrorUiRunnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PullQrcodeObserver implements Observer<String> {
    final PullQrcodeTask outer;

    PullQrcodeObserver(PullQrcodeTask outer) {
        this.outer = outer;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(String value) {
        Log.d("",""+value);
        this.outer.owner.activity.runOnUiThread(new PullListUiRunnable(this,value));
    }
    @Override
    public void onError(Throwable e) {
        this.outer.owner.activity.runOnUiThread(new PullErrorUiRunnable(this,e));
    }
    @Override
    public void onComplete() {
    }
}
