/*
 * Settings screen that checks for an update as soon as it opens: VersionCheckRequester replies
 * with a code and version JSON, and a server version code above BuildConfig.VERSION_CODE reveals
 * the download button. That button's listener is given this activity and the parsed bean, and
 * useOkhttpDownload fetches the file with OkHttp off the main thread, writes it to external
 * storage, and reports the result on the UI thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.BuildConfig;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.GetCheckVersioncodeBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.VersionCheckRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置：检查版本，服务端版本号比本机新时显示下载按钮，下载到外部存储。
 */
public class ActivitySettings extends NormalTitleActivity implements VersionCheckRequester.VersionCheckCallback {
    private TextView tvNewVersion;
    private Button btnDownload;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        tvNewVersion = findViewById(R.id.tv_newversion);
        btnDownload = findViewById(R.id.btn_download);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.myself_tab_settings));
        // The progress shown here is dismissed by whichever callback answers.
        showProgress();
        new VersionCheckRequester(this, this).requestVersionCheck();
    }

    @Override
    public void onVersionList(ArrayList<String> records) {
        dissmissProgress();
        // Index 0 is the result code, index 2 the version JSON.
        if (!"01".equals(records.get(0))) {
            // Non-01 codes go to checkAllUpadate and leave the version text and button unchanged.
            checkAllUpadate(records.get(0), records);
            return;
        }
        GetCheckVersioncodeBean bean = (GetCheckVersioncodeBean) JsonUtils.fromJson(records.get(2), new GetCheckVersioncodeBean());
        // Strictly greater: an equal server code counts as latest. Example: server 12 against
        // local 11 shows the button, 11 against 11 shows the latest text.
        if (bean.getVersionCode() > BuildConfig.VERSION_CODE) {
            tvNewVersion.setText(getString(R.string.settings_new_version));
            btnDownload.setVisibility(View.VISIBLE);
            // The listener is attached only when a newer version exists; otherwise the button
            // keeps its layout visibility.
            btnDownload.setOnClickListener(new SettingsDownloadClickListener(this, bean));
        } else {
            tvNewVersion.setText(getString(R.string.settings_latest_version));
        }
    }

    @Override
    public void onVersionError(String message) {
        dissmissProgress();
        ToastUtils.showToast(this, getString(R.string.settings_check_failed));
    }

    /**
     * Downloads url into the external storage root under the URL's last path segment; the result
     * is toasted on the UI thread.
     */
    public void useOkhttpDownload(String url) {
        showProgress();
        // The name is everything after the last slash, e.g. a URL ending in /app-release.apk gives
        // app-release.apk; with no slash, lastIndexOf gives -1 and the whole URL is used.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // A file already at that path is overwritten by the FileOutputStream below.
        final File file = new File(Environment.getExternalStorageDirectory(), name);
        // A new client per download; enqueue runs the call on an OkHttp thread, so both callbacks
        // switch to the UI thread before touching views.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    dissmissProgress();
                    ToastUtils.showToast(ActivitySettings.this, getString(R.string.settings_download_failed));
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                // A response that is not successful skips writing and is reported as a failure.
                if (response.isSuccessful()) {
                    // try-with-resources closes both streams even when a read or write throws.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        // Set only after the whole body has been written.
                        ok = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Closed on every path, including the unsuccessful one.
                response.close();
                // Copied into a final local because the lambda below can only capture effectively
                // final values.
                final boolean success = ok;
                runOnUiThread(() -> {
                    dissmissProgress();
                    // The success message includes the absolute path of the saved file.
                    ToastUtils.showToast(ActivitySettings.this, success
                            ? getString(R.string.settings_download_success, file.getAbsolutePath())
                            : getString(R.string.settings_download_failed));
                });
            }
        });
    }
}
