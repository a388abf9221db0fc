/*
 * Stores the Application in a static field during onCreate; getInstance returns null until then.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import android.app.Application;

public class GYDZApplication extends Application {
    private static GYDZApplication instance;

    public static GYDZApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
