/*
 * Receives the order-query reply as a String and posts it, or the error, to the OrderQuery
 * activity's UI thread through UserOrderSuccessRunnable or UserOrderErrorRunnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserOrderObserver implements Observer<String> {
    final OrderQueryRequestRunnable owner;

    UserOrderObserver(OrderQueryRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String text) {
        Log.d("YC", "用户网关订单查询=" + text);
        // Each onNext posts its own runnable, so each emitted item reaches the callback
        // separately.
        owner.owner.activity.runOnUiThread(new UserOrderSuccessRunnable(this, text));
    }

    @Override
    public void onError(Throwable error) {
        owner.owner.activity.runOnUiThread(new UserOrderErrorRunnable(this, error));
    }

    @Override
    public void onComplete() {
    }
}
