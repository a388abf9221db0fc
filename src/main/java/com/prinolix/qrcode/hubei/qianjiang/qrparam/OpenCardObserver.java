/*
 * Receives the apply-card reply as a String and posts it, or the error, to the ApplyQrcodeQuery
 * activity's UI thread through OpenCardSuccessRunnable or OpenCardErrorRunnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class OpenCardObserver implements Observer<String> {
    final ApplyQrcodeRequestRunnable owner;

    OpenCardObserver(ApplyQrcodeRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String text) {
        Log.d("YC", "开电子二维码卡=" + text);
        // The raw text is logged on the emitting thread; parsing is left to the runnable, so it
        // runs on the UI thread.
        owner.owner.activity.runOnUiThread(new OpenCardSuccessRunnable(this, text));
    }

    @Override
    public void onError(Throwable error) {
        owner.owner.activity.runOnUiThread(new OpenCardErrorRunnable(this, error));
    }

    @Override
    public void onComplete() {
    }
}
