/*
 * WebView client for the pay web screen. It logs each page's start and finish URL under the YC tag
 * and cancels any load that reports an SSL error. The super calls keep the default WebViewClient
 * handling before each log line.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebClient extends WebViewClient {

    ActivityPayWeb activity;
    PayWebClient(ActivityPayWeb activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("YC", "stop_URL=" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("YC", "start_URL=" + url);

    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
