/*
 * Asks the QR code server for the card's annual-review (年审) details and hands them back as a list
 * of strings. sendAction builds a request head from fixed app and city values, the installed
 * version name, the stored uid and token, and the parameter version parsed in the constructor. It
 * then subscribes to the request on a newly started thread. The parsed reply and any error are
 * both posted with runOnUiThread, so the Inter_querycardcareful callbacks run on the UI thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;
import android.util.Log;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryCardCarefulRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QueryCardCarefulAction {
	public Activity activity;
	public Inter_querycardcareful inter;
	private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();


	public QueryCardCarefulAction(Activity activity, Inter_querycardcareful inter) {
		this.inter = inter;
		this.activity = activity;
		loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
	}

	public void sendAction() {
		Head head = new Head();

		head.setAppId("YOUR_APP_ID");
		head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
		head.setCityCode("433100");
		head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
		head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
		// Reads the parameter version from the bean parsed in the constructor, so the stored
		// parameters must include a city QR parameter config.
		head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
		QueryCardCarefulRequestBody cardCarefulRequestBody = new QueryCardCarefulRequestBody();
		// The head and the empty body are fully built on the calling thread before this runnable
		// captures them, and only the network call runs on the new thread.
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/") .queryCardCareful(head,cardCarefulRequestBody)
						.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(String info) {
						// Logs the raw reply before it is parsed.
						Log.e("YC","年审=" + info);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Parsing happens on the UI thread inside the posted runnable, not
								// on the worker thread that received the reply.
								ArrayList<String> list = JsonUtils.parseResponse(info);
								inter.onQueryCarefulSucces(list);

							}
						});
					}

					@Override
					public void onError(Throwable e) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// getMessage() can be null, so the callback may receive a null
								// message.
								inter.onQueryCarefulFaild(e.getMessage());
							}
						});
					}

					@Override
					public void onComplete() {
					}
				});
			}
		});
		thread.start();
	}

	public interface Inter_querycardcareful {

		public void onQueryCarefulSucces(ArrayList<String> list);

		public void onQueryCarefulFaild(String msg);
	}
}
