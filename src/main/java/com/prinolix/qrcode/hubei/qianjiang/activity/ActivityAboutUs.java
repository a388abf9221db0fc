/*
 * Shows the application name and the local version name under the about-us title; the version text
 * is built by prefixing a V.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;

/**
 * 关于我们：应用名称和版本号
 */
public class ActivityAboutUs extends NormalTitleActivity {
    private TextView tvAppName, tvVersion;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        tvAppName = findViewById(R.id.tv_appname);
        tvVersion = findViewById(R.id.tv_version);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.myself_tab_aboutus));
        tvAppName.setText(getString(R.string.app_name));
        // For example, a local version name of 1.2.0 is shown as V1.2.0.
        tvVersion.setText("V" + getLocalVersionName());
    }
}
