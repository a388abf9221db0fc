/*
 * Click handler on the settings screen that downloads the version named by a version-check result.
 * It runs only when external storage read/write access is granted, and passes the decoded URL to
 * the screen's OkHttp download.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.GetCheckVersioncodeBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import java.net.URLDecoder;

class SettingsDownloadClickListener implements View.OnClickListener {
    ActivitySettings settings;
    GetCheckVersioncodeBean bean;
    SettingsDownloadClickListener(ActivitySettings settings, GetCheckVersioncodeBean bean) {
        this.settings = settings;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        // 有存储读写权限时下载新版本
        if (ParentActivity.isGrantExternalRW(settings)) {
            // URLDecoder.decode without a charset uses the platform default encoding. It turns
            // percent escapes and '+' back into characters; for example "a%2Fb+c" becomes "a/b c".
            settings.useOkhttpDownload(URLDecoder.decode(bean.getUrl()));
        }
    }
}
