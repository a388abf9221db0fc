package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsNoTitleWebClient extends WebViewClient {
    ActivityNewsWebNotitle activity;
    NewsNoTitleWebClient(ActivityNewsWebNotitle activity) {
        this.activity = activity;
    }
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    // 微信链接交给外部客户端打开，h5.ymdx.cn 链接补全协议后在当前页面加载
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri;
        // Starts as the current page URL and is replaced by the requested URL when the platform
        // check passes.
        String schemeUrl=view.getUrl();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            System.out.println("--> request url = " + request.getUrl() + "\n path =" + request.getUrl().toString());
            uri = request.getUrl();
            schemeUrl=uri.toString();
        }
        if (schemeUrl.startsWith("weixin://")||schemeUrl.startsWith("h5.ymdx.cn:")) {
            if(schemeUrl.startsWith("h5.ymdx.cn:")){
                schemeUrl="http://"+schemeUrl;
                activity.webView.loadUrl(schemeUrl);
            }else {
                // If no installed app handles the scheme, the link is dropped.
                try {
                    activity.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Returning true tells the WebView the link was handled, so it does not also navigate
            // to it.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * String-based form of the callback, with the same routing as above and the URL taken straight
     * from the argument.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String schemeUrl=url;
        if (schemeUrl.startsWith("weixin://")||schemeUrl.startsWith("h5.ymdx.cn:")) {
            if(schemeUrl.startsWith("h5.ymdx.cn:")){
                schemeUrl="http://"+schemeUrl;
                activity.webView.loadUrl(schemeUrl);
            }else{
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
