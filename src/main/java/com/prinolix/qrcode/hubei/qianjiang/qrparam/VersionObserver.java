/*
 * Receives the version-check reply as a String and posts it, or the error, to the owning checker's
 * activity on the UI thread through VersionSuccessRunnable or VersionErrorRunnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VersionObserver implements Observer<String> {
    final VersionCheckRunnable owner;

    VersionObserver(VersionCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String text) {
        Log.d("YC", "查询版本信息=" + text);
        // Only the raw text is logged here; parsing waits for the UI thread.
        owner.owner.activity.runOnUiThread(new VersionSuccessRunnable(this, text));
    }

    @Override
    public void onError(Throwable error) {
        owner.owner.activity.runOnUiThread(new VersionErrorRunnable(this, error));
    }

    @Override
    public void onComplete() {
    }
}
