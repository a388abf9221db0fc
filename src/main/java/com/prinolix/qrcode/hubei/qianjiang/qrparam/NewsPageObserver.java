package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NewsPageObserver implements Observer<QueryNewsListAckBody> {
    final NewsPageTask outer;

    NewsPageObserver(NewsPageTask newslisttask2) {
        this.outer = newslisttask2;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(QueryNewsListAckBody value) {
        Log.d("",""+value.getSpaceId()+value.getPageChoose()+value.getContentList());
        this.outer.owner.activity.runOnUiThread(new NewsAckRunnable(this,value));
    }
    @Override
    public void onError(Throwable e) {
        this.outer.owner.activity.runOnUiThread(new NewsErrorRunnable2(this,e));
    }
    @Override
    public void onComplete() {
    }
}
