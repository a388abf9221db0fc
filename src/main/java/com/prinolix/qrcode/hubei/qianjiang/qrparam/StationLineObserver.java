/*
 * Delivers a station-line query result, or its error message, to the owning StationLineQuery's
 * callback without switching threads.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class StationLineObserver implements Observer<BaseResult<LiveStationLineEnty>> {
    final StationLineQuery owner;

    StationLineObserver(StationLineQuery owner) {
        this.owner = owner;
    }

    @Override public void onSubscribe(Disposable d) {

    }

    @Override public void onNext(BaseResult<LiveStationLineEnty> liveStationLineEntyRlt) {
        // Both success and error go through owner.callback, so it must be set before the stream
        // emits.
        owner.callback.onStationLineResult(liveStationLineEntyRlt);
    }

    @Override public void onError(Throwable e) {
        owner.callback.onStationLineError(e.getMessage());
    }

    @Override public void onComplete() {

    }
}
