/*
 * Runs on the UI thread, parses the order response into the respCode, respMsg and data list, and
 * hands it to the view.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

class UnifiedOrderSuccessTask implements Runnable {
    final UnifiedOrderObserver observer;
    final String response;
    UnifiedOrderSuccessTask(UnifiedOrderObserver observer,String response){
        this.observer = observer;
        this.response = response;
    }

    @Override
    public void run() {
        // mList is null when the response is not JSON or lacks any of the three keys.
        ArrayList<String> mList = JsonUtils.parseResponse(response);
        observer.task.presenter.view.onUnifiedOrderSuccess(mList);
    }
}
