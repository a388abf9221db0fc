/*
 * Shows short toasts from a string, a string resource or a given context. It always goes through
 * the application context, so the toast holds no activity.
 */
package com.prinolix.qrcode.hubei.qianjiang.bigtools;

import android.content.Context;
import android.widget.Toast;

import com.prinolix.qrcode.hubei.qianjiang.GYDZApplication;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        showToast(GYDZApplication.getInstance(), msg);
    }

    public static void showToast(int resId) {
        showToast(GYDZApplication.getInstance().getString(resId));
    }
}
