/*
 * Shows a full-screen splash image and, after layout, starts a three-second countdown.
 * SplashCountDownTimer then sends the user to either the guide screen or the main screen. If the
 * launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, beforeLayout finishes the activity at
 * once. onDestroy cancels the countdown, so no navigation fires after the screen is gone.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.DrawableUtil;
import com.prinolix.qrcode.hubei.qianjiang.data.SharePreferenceGuide;
import com.prinolix.qrcode.hubei.qianjiang.parent.SpecialActivity;

/**
 *
 * 闪屏页
 */

public class ActivitySplash extends SpecialActivity {

    private CountDownTimer timer;   //计时器
    /**
     * Package-private so SplashCountDownTimer.onFinish can assign it and read or write the
     * first-run guide flag through it.
     */
    SharePreferenceGuide guide;

    @Override
    protected void afterLayout() {
        startTimer();
    }

    @Override
    protected void beforeLayout() {

        Intent intent = getIntent();
        //从后台被带到前台重新启动时，直接finish Activity
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from opening another screen or calling finish on an
        // activity that is already destroyed.
        timer.cancel();
        timer = null;
    }

    @Override
    protected void onCreateInitView() {

    }

    @Override
    protected void onCreatebindView() {

    }

    @Override
    protected void setActivityLayout() {

        // The view is built in code instead of inflated from a layout, and the image is set as its
        // background, so it is stretched to the view's bounds.
        ImageView splash = new ImageView(this);


        splash.setBackground(DrawableUtil.getDrawable(this,R.drawable.aty_splash_normal));
        setContentView(splash);

    }

    /**
     * 启动闪屏倒计时，结束后跳转引导页或首页
     */
    private void startTimer() {

        //总时间3秒，时间间隔1秒。
        timer=new SplashCountDownTimer(this,3000,1000);
        timer.start();
    }

}
