/*
 * Exercises login as a user meets it, plus the reply codes the app handles on any screen.
 * ActivityMain sends guests to ActivityLogin for pages that need a login. ActivityLogin checks its
 * input, requests an SMS code, counts its button down for 60 seconds and logs in with the code the
 * server last issued. After login the My tab header shows the masked number. Server-side changes
 * to the param version or token then show up in SharePreferenceParam, SharePreferenceLogin and the
 * screen the app opens.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityFeedbackRecord;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMain;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMessageOnline;
import com.prinolix.qrcode.hubei.qianjiang.data.SharePreferenceLogin;
import com.prinolix.qrcode.hubei.qianjiang.data.SharePreferenceParam;
import com.prinolix.qrcode.hubei.qianjiang.standin.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SMS code and login from the My tab; the codes checkAllUpadate handles. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * Resolves a string resource so that assertions follow the app's own texts.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(ActivityLogin a, String phone, String code) {
        ((EditText) a.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) a.findViewById(R.id.et_verify)).setText(code);
    }

    @Test
    public void guestLogsInFromMyTabAndSeesMaskedNumber() {
        StandInServer server = TestSupport.startServer();
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        // The My tab asks for its reply count at once; a guest is not sent to the login screen for it.
        long end = System.currentTimeMillis() + 500;
        // A wall-clock deadline inside waitUntil gives the reply-count request 500 ms before the
        // test checks that a guest was not sent anywhere.
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // The message tile, unlike the reply count, needs a login and opens ActivityLogin.
        main.get().findViewById(R.id.iv_tabsetmessage).performClick();
        assertEquals(ActivityLogin.class.getName(), started(main.get()));
        main.get().findViewById(R.id.rb_myself).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = main.get().findViewById(R.id.tv_phone);
        assertEquals(str(R.string.myself_pleaselogin), header.getText().toString());
        header.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), intent.getComponent().getClassName());
        // Main is paused and stopped here so it can be restarted and resumed after login, which is
        // when the header is shown updated.
        main.pause().stop();

        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, intent).setup().get();
        TextView getCode = login.findViewById(R.id.btn_getverify);
        type(login, "13812345678", "");
        getCode.performClick();
        // The button text starting with 60 means the countdown has begun, which happens only after
        // the send succeeded.
        TestSupport.waitUntil(() -> getCode.getText().toString().startsWith("60"));
        assertEquals(str(R.string.login_sendsms_true), ShadowToast.getTextOfLatestToast());
        // After 59 seconds of looper time the text starts with 1s. One more second ends the
        // countdown and makes the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(getCode.getText().toString().startsWith("1s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(getCode.isClickable());

        type(login, "13812345678", server.lastSmsCode("13812345678"));
        login.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(login::isFinishing);
        main.restart().resume();
        // The header masks the middle four digits of the 11-digit number.
        assertEquals("138****5678", header.getText().toString());
        main.get().findViewById(R.id.iv_tabsetmessage).performClick();
        // Once logged in, the same tile opens the message board instead of the login screen.
        assertEquals(ActivityMessageOnline.class.getName(), started(main.get()));
    }

    @Test
    public void repliesOtherThan01() {
        String phone = "13900000002";
        StandInServer server = TestSupport.login(phone);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, phone, "");
        login.findViewById(R.id.btn_getverify).performClick();
        TestSupport.waitUntil(() -> !login.findViewById(R.id.btn_getverify).isClickable());
        String code = server.lastSmsCode(phone);
        // Picks whichever of 111111 and 000000 differs from the issued code, so the server always
        // answers with a wrong-code reply.
        type(login, phone, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        try {
            // Out-of-date params: the login screen shows the message and stores the new ones.
            String version = server.bumpParamVersion();
            type(login, phone, code);
            login.findViewById(R.id.btn_submit).performClick();
            TestSupport.waitUntil(() -> "城市参数已更新".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(new SharePreferenceParam(login).getParamInfos().contains("\"paramVersion\":\"" + version + "\""));

            // checkAllUpadate, from another screen: code 14 stores the params and shows the message.
            String newer = server.bumpParamVersion();
            // Only building another screen is enough: its own request meets the newer version and
            // shows the update text in an alert, not the toast the login screen uses.
            Robolectric.buildActivity(ActivityFeedbackRecord.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "城市参数已更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
            assertTrue(new SharePreferenceParam(login).getParamInfos().contains("\"paramVersion\":\"" + newer + "\""));
        } finally {
            // Restores the normal version even when an assertion above fails.
            server.resetParamVersion();
        }
        // Code 13, a token the server no longer accepts: the login is cleared and the login screen opens.
        server.expireToken(phone);
        ActivityFeedbackRecord records = Robolectric.buildActivity(ActivityFeedbackRecord.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // peekNextStartedActivity waits without consuming the intent, so started can still read it
        // afterwards.
        TestSupport.waitUntil(() -> shadowOf(records).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), started(records));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Login status reads false afterwards, so the stored login was cleared.
        assertFalse(new SharePreferenceLogin(records).getLoginStatus());
    }

    /**
     * Consumes the next started activity and returns its class name. It fails with a null
     * dereference if nothing was started.
     */
    private static String started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void badInputIsToldAndNothingIsSent() {
        TestSupport.startServer();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Each row is phone, code and expected toast. An empty field is reported before the phone
        // format, and the phone format before the code's length.
        String[][] cases = {{"", "123456", str(R.string.login_promt_notinputinfo)},
                {"13800000001", "", str(R.string.login_promt_notinputinfo)},
                {"12345", "123456", str(R.string.login_promt_phoneform_error)},
                {"13800000001", "12345", str(R.string.login_promt_vertifyform_error)}};
        for (String[] c : cases) {
            type(login, c[0], c[1]);
            login.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Asking for a code with a malformed phone gives the same phone-format toast, and no
        // dialog appears.
        type(login, "12345", "");
        login.findViewById(R.id.btn_getverify).performClick();
        assertEquals(str(R.string.login_promt_phoneform_error), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }
}
