/*
 * Wallet screen with a title and one pay button, whose click is handled by a
 * MypursePayClickListener given this activity.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;

/**
 * 我的钱包：充值按钮进入钱包充值页面
 */
public class ActivityMypurse extends NormalTitleActivity {

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_mypurse);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aty_mypurse_title));
        findViewById(R.id.btn_pay).setOnClickListener(new MypursePayClickListener(this));
    }
}
