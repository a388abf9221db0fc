/*
 * Forwards the nearby-station result, or the error message, straight to the presenter's
 * NearbyView.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NearbyObserver implements Observer<BaseResult<LiveNearbyStationInfo>> {
    final NearbyPresenter presenter;

    NearbyObserver(NearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSubscribe(Disposable d) {

    }

    @Override public void onNext(BaseResult<LiveNearbyStationInfo> nearbyStationInfoBaseResult) {
        // Unlike the login observers, this does not post to the UI thread. The view is called on
        // whatever thread the stream delivers on, as arranged by the transformer composed in
        // NearbyPresenter.
        presenter.view.onNearbySuccess(nearbyStationInfoBaseResult);
    }

    @Override public void onError(Throwable e) {
        presenter.view.onNearbyError(e.getMessage());
    }

    @Override public void onComplete() {

    }
}
