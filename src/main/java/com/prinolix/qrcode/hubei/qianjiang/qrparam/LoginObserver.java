/*
 * Receives the raw login response string and hands the login view, on the UI thread, either the
 * parsed respCode, respMsg and data list or, through LoginErrorTask, the error message.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoginObserver implements Observer<String> {
    final LoginTask task;
    LoginObserver(LoginTask task){
        this.task = task;
    }
    @Override public void onSubscribe(Disposable d) {

    }

    @Override public void onNext(final String s) {
        Log.d("YC","登录");
        // Parsing and the view callback are posted to the activity's UI thread. The list passed on
        // is null when the response is not JSON holding all three keys.
        task.presenter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> mList = JsonUtils.parseResponse(s);
                task.presenter.view.onLoginSuccess(mList);
            }
        });
    }

    @Override public void onError(Throwable e) {
        task.presenter.activity.runOnUiThread(new LoginErrorTask(this,e));

    }

    @Override public void onComplete() {

    }
}
