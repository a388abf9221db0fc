/*
 * Moves the unified-order response or failure onto the activity's UI thread by wrapping it in
 * UnifiedOrderSuccessTask or UnifiedOrderErrorTask. This is needed because the request is made
 * from a background thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnifiedOrderObserver implements Observer<String> {
   final UnifiedOrderTask task;
   UnifiedOrderObserver(UnifiedOrderTask task) {
       this.task = task;
   }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        // Logs the raw response before it is parsed.
        Log.d("YC","统一下单="+s);
        task.presenter.activity.runOnUiThread(new UnifiedOrderSuccessTask(this,s));
    }

    @Override
    public void onError(Throwable e) {
        task.presenter.activity.runOnUiThread(new UnifiedOrderErrorTask(this,e));
    }

    @Override
    public void onComplete() {

    }
}
