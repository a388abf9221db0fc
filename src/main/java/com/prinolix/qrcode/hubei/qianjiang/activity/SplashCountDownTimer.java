/*
 * Splash countdown that ignores ticks and, on finish, reads the guide flag from preferences to
 * choose the next screen. If the flag is already set, it opens the main screen. Otherwise it sets
 * the flag and opens the guide, so the guide shows only on the first run that lets the countdown
 * end. Either way, the splash activity is finished.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.os.CountDownTimer;
import android.util.Log;

import com.prinolix.qrcode.hubei.qianjiang.data.SharePreferenceGuide;

class SplashCountDownTimer extends CountDownTimer {
    ActivitySplash splash;
    SplashCountDownTimer(ActivitySplash splash,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash=splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        splash.guide=new SharePreferenceGuide(splash);
        if(splash.guide.getGuideStatus()){
            splash.transAty(ActivityMain.class);
            splash.finish();
            Log.d("YC","1");
        }
        else{
            // Saved before the guide opens, so later launches go straight to the main screen even
            // if the guide is left early.
            splash.guide.saveGuideStatus(true);
            splash.transAty(ActivityGuide.class);
            splash.finish();
            Log.d("YC","2");
        }
    }
}
