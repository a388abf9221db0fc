/*
 * Drives the repeating refresh of the live bus page. On subscribe it stores the Disposable in the
 * activity's timerDisposable. On each tick it asks the activity's requester for bus data for the
 * current line, target order and direction at the device location. Errors and completion are
 * ignored.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import com.prinolix.qrcode.hubei.qianjiang.util.LocationHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class BusInfoTimerObserver implements Observer<Long> {
    final ActivityRealTimeBusShowBusInfo info;
    BusInfoTimerObserver(ActivityRealTimeBusShowBusInfo info){
        this.info=info;
    }
    @Override
    public void onSubscribe(Disposable disposable) {
        info. timerDisposable = disposable;
    }

    @Override
    public void onNext(Long value) {
        // The fields are read from the activity on every tick, so a target that
        // StationBusClickListener changes is used from the next tick onward; the tick value itself
        // is unused.
        info. requester.requestTimeBus(info.  lineId, LocationHolder.longitude, LocationHolder.latitude,
                info. targetOrder + "", "", "", info. direction);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
