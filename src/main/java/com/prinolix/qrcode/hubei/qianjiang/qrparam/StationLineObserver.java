package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class StationLineObserver implements Observer<BaseResult<LiveStationLineEnty>> {
    final StationLineQuery task;

    StationLineObserver(StationLineQuery task) {
        this.task = task;
    }

    @Override public void onSubscribe(Disposable d) {

    }

    @Override public void onNext(BaseResult<LiveStationLineEnty> liveStationLineEntyRlt) {
        task.callback.onStationLineResult(liveStationLineEntyRlt);
    }

    @Override public void onError(Throwable e) {
        task.callback.onStationLineError(e.getMessage());
    }

    @Override public void onComplete() {

    }
}
