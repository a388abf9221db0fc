/*
 * Receives the consume-detail reply as a String and posts it, or the error, to the activity's UI
 * thread as a ConsumeDetailSuccessRunnable or ConsumeDetailErrorRunnable; it reaches the activity
 * through owner.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ConsumeDetailObserver implements Observer<String> {
    final ConsumeDetailRequestRunnable owner;

    ConsumeDetailObserver(ConsumeDetailRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String text) {
        Log.d("YC", "二维码记录查询=" + text);
        // Each emitted item posts its own runnable, so several onNext calls would reach the
        // callback several times.
        owner.owner.activity.runOnUiThread(new ConsumeDetailSuccessRunnable(this, text));
    }

    @Override
    public void onError(Throwable error) {
        owner.owner.activity.runOnUiThread(new ConsumeDetailErrorRunnable(this, error));
    }

    @Override
    public void onComplete() {
    }
}
