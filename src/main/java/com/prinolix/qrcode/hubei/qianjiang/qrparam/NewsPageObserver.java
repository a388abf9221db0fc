/*
 * Does the same job as NewsListObserver, but for NewsPageTask. Each reply is logged and posted to
 * the UI thread as a NewsPageAckRunnable, and each error as a NewsPageErrorRunnable. The activity
 * is reached through outer.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NewsPageObserver implements Observer<QueryNewsListAckBody> {
    final NewsPageTask outer;

    NewsPageObserver(NewsPageTask outer) {
        this.outer = outer;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(QueryNewsListAckBody value) {
        // Logs the three reply fields joined with no separator, under an empty tag.
        Log.d("",""+value.getSpaceId()+value.getPageChoose()+value.getContentList());
        this.outer.owner.activity.runOnUiThread(new NewsPageAckRunnable(this,value));
    }
    @Override
    public void onError(Throwable e) {
        this.outer.owner.activity.runOnUiThread(new NewsPageErrorRunnable(this,e));
    }
    @Override
    public void onComplete() {
    }
}
