/*
 * Runs on the UI thread and reports a login failure by passing the throwable's message, which may
 * be null, to the login view.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class LoginErrorTask implements Runnable{
    final LoginObserver observer;
    final Throwable e;
    LoginErrorTask(LoginObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.task.presenter.view.onLoginError(e.getMessage());
    }
}
