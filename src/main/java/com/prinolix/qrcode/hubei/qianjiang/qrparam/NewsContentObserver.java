/*
 * Receives the decoded news-content reply and moves it, or the error, onto the activity's UI
 * thread through NewsContentSuccessRunnable or NewsContentErrorRunnable, so the callback does not
 * run on the emitting thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NewsContentObserver implements Observer<QueryNewsContentAckBody> {
    final NewsContentRequestRunnable owner;

    NewsContentObserver(NewsContentRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(QueryNewsContentAckBody body) {
        // Content type and content are joined with no separator, and both getters run here on the
        // emitting thread, before the body is posted.
        Log.d("YC", "新闻独条内容获取=" + body.getContentType() + body.getContent());
        owner.owner.activity.runOnUiThread(new NewsContentSuccessRunnable(this, body));
    }

    @Override
    public void onError(Throwable error) {
        owner.owner.activity.runOnUiThread(new NewsContentErrorRunnable(this, error));
    }

    @Override
    public void onComplete() {
    }
}
