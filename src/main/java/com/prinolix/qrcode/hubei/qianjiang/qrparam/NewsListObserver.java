/*
 * Receives the news-list reply stream and moves each event onto the owning activity's UI thread
 * through runOnUiThread. A reply is wrapped in NewsListAckRunnable and an error in
 * NewsListErrorRunnable; the activity is reached through outer.owner.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NewsListObserver implements Observer<QueryNewsListAckBody> {
    final NewsListFetchTask outer;

    NewsListObserver(NewsListFetchTask outer) {
        this.outer = outer;
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onNext(QueryNewsListAckBody value) {
        // The leading empty string forces string concatenation, so the space id, page choice and
        // content list are logged run together with no separator, under an empty tag.
        Log.d("",""+value.getSpaceId()+value.getPageChoose()+value.getContentList());
        this.outer.owner.activity.runOnUiThread(new NewsListAckRunnable(this,value));
    }
    @Override
    public void onError(Throwable e) {
        this.outer.owner.activity.runOnUiThread(new NewsListErrorRunnable(this,e));
    }
    @Override
    public void onComplete() {
    }
}
