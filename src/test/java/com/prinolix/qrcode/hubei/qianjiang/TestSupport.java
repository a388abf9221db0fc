/*
 * Helpers shared by the Robolectric job tests. startServer starts one StandInServer with port 0
 * and puts its origin in the ServerSetting.PROPERTY system property, so it must run before
 * anything fixes the app's base URLs. waitUntil alternates idling the main looper with short
 * sleeps until a condition holds, and login and alert are built on it. latestPopup and text read
 * state back from shadows and views.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.standin.StandInServer;
import com.prinolix.qrcode.hubei.qianjiang.util.ServerSetting;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared by the job tests: the stand-in server on 127.0.0.1 and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * There is one per class loader, so every test in a Robolectric sandbox shares it; it is
     * written only inside the synchronized startServer.
     */
    private static StandInServer server;

    /** Starts the stand-in server once and points the app's base URLs at it. */
    public static synchronized StandInServer startServer() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                // It is wrapped as an AssertionError so callers need not declare IOException and
                // the test fails at once.
                throw new AssertionError(e);
            }
            System.setProperty(ServerSetting.PROPERTY, server.origin());
        }
        return server;
    }

    /** Runs the main looper until the condition holds or 10 s pass; network replies arrive on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is on the wall clock, not Robolectric's, because the replies come from real
        // threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives those threads time to post their results before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever became ready along with the condition, so callers see that
        // follow-up work done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone in through the app's own ActivityLogin against the stand-in (get code, the logged code, submit). */
    public static StandInServer login(String phone) {
        StandInServer s = startServer();
        com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin a = org.robolectric.Robolectric
                .buildActivity(com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin.class).setup().get();
        ((android.widget.EditText) a.findViewById(R.id.et_mobile)).setText(phone);
        a.findViewById(R.id.btn_getverify).performClick();
        // Waits for both the code logged on the server and the get-code button no longer
        // clickable, so the activity has handled the reply before the code is typed.
        waitUntil(() -> s.lastSmsCode(phone) != null && !((android.widget.TextView) a.findViewById(R.id.btn_getverify))
                .isClickable());
        ((android.widget.EditText) a.findViewById(R.id.et_verify)).setText(s.lastSmsCode(phone));
        a.findViewById(R.id.btn_submit).performClick();
        waitUntil(a::isFinishing);
        return s;
    }

    /** Waits for a showing alert that is not the progress one, and returns it. */
    public static AlertDialog alert() {
        waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog extends AlertDialog, hence the instanceof check to skip it.
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        // It is read again after waitUntil's last idle, so a dialog shown during that idle is the
        // one returned.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        // A missing id gives a NullPointerException, and a view that isn't a TextView gives a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
