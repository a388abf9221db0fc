/*
 * Receives the raw string replies of an SMS query. Each reply is logged and posted to the
 * activity's UI thread as a SmsListUiRunnable, and each error as a SmsErrorUiRunnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SmsStringObserver implements Observer<String> {
    final SmsQueryTask outer;

    SmsStringObserver(SmsQueryTask outer) {
        this.outer = outer;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(String value) {
        Log.d("",""+value);
        this.outer.owner.activity.runOnUiThread(new SmsListUiRunnable(this,value));
    }
    @Override
    public void onError(Throwable e) {
        this.outer.owner.activity.runOnUiThread(new SmsErrorUiRunnable(this,e));
    }
    @Override
    public void onComplete() {
    }
}
