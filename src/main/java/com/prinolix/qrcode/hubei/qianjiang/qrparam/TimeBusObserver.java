/*
 * Passes the bus-line detail result or the error message straight to TimeBusCallback. It does not
 * go through runOnUiThread, so the callbacks run on whatever thread the composed stream delivers
 * on.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TimeBusObserver implements Observer<BaseResult<TimeBusLineDetailInfo>> {
    final TimeBusRequester owner;

    TimeBusObserver(TimeBusRequester owner) {
        this.owner = owner;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(BaseResult<TimeBusLineDetailInfo> value) {
        this.owner.callback.onTimeBusResult(value);
    }
    @Override
    public void onError(Throwable e) {
        // Only the throwable's message is forwarded, and it may be null.
        this.owner.callback.onTimeBusError(e.getMessage());
    }
    @Override
    public void onComplete() {
    }
}
