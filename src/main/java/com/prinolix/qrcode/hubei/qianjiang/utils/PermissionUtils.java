/*
 * Requests just the permissions an activity still lacks and answers one listener with granted or
 * denied. If nothing is missing it answers at once; otherwise the listener waits in a static slot
 * until the activity forwards the result with the matching request code.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions and reports the outcome; ParentActivity passes the system's answer on
 * through onRequestPermissionsResult.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 0x5A;
    /**
     * Only one request can wait: calling requestPermissions again before the answer replaces this
     * listener, and the first one is never called.
     */
    private static PermissionListener pending;

    public interface PermissionListener {
        void granted();

        void denied();
    }

    public static void requestPermissions(Activity activity, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.granted();
            return;
        }
        pending = listener;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionListener listener = pending;
        // Cleared before calling back, so a listener that asks again from granted or denied keeps
        // its new request waiting.
        pending = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.denied();
                return;
            }
        }
        // An empty result array, which the system gives when the request is interrupted, counts as
        // denied.
        if (grantResults.length > 0) {
            listener.granted();
        } else {
            listener.denied();
        }
    }
}
