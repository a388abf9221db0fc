/*
 * Runs on the UI thread and passes a failed order's throwable message to the order view, reached
 * through observer, task and presenter.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

class UnifiedOrderErrorTask implements Runnable {
    final UnifiedOrderObserver observer;
    final Throwable e;
    UnifiedOrderErrorTask(UnifiedOrderObserver observer,Throwable e){
        this.observer = observer;
        this.e =e;
    }


    @Override
    public void run() {
        observer.task.presenter.view.onUnifiedOrderError(e.getMessage());
    }
}
