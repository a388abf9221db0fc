/*
 * Static UI and data helpers shared by the screens: a modal dialog with one or two buttons,
 * display of server timestamps, emptiness tests for strings and lists, and a file URI suited to
 * the running Android release. The helpers share no state, and getUriForFile relies on
 * GYDZApplication.getInstance() returning the application.
 */
package com.prinolix.qrcode.hubei.qianjiang.bigtools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.GYDZApplication;
import com.prinolix.qrcode.hubei.qianjiang.listener.Listener;

import java.io.File;
import java.util.List;

public class CommUtils {

    /** A dialog with the given texts; a null cancelText leaves out the cancel button. Each button closes it. */
    public static Dialog showDialog(Context context, String title, String content, String cancelText, String sureText,
                                    Listener cancelListener, Listener sureListener) {
        // setCancelable(false) blocks back presses and outside taps, so the dialog leaves the
        // screen only through a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content).setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (cancelListener != null) cancelListener.onClick((Dialog) dialog);
            });
        }
        builder.setPositiveButton(sureText, (dialog, which) -> {
            if (sureListener != null) sureListener.onClick((Dialog) dialog);
        });
        // show() creates and displays the dialog in one step, and the returned object lets callers
        // dismiss it from code.
        return builder.show();
    }

    /** Shows a server time; yyyyMMddHHmmss is shown as yyyy-MM-dd HH:mm:ss, anything else as it is. */
    public static void setTimeStr(TextView textView, String time) {
        // Only exactly fourteen digits are rewritten, and the parts are not range-checked:
        // "12345678901234" becomes "1234-56-78 90:12:34".
        if (time != null && time.matches("\\d{14}")) {
            time = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                    + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
        }
        textView.setText(time == null ? "" : time);
    }

    public static boolean isNoEmpty(String s) {
        // TextUtils.isEmpty is true for null and for "", so both give false.
        return !TextUtils.isEmpty(s);
    }

    public static boolean isListNotNull(List<?> list) {
        return list != null && list.size() > 0;
    }

    /** A content URI through the app's FileProvider from Android 7 on, a file URI before. */
    public static Uri getUriForFile(File file) {
        Context context = GYDZApplication.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
