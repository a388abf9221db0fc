// Stand-in for the pay apps and their SDKs (UnionPay with a tn, Alipay with an orderStr and a result Handler, WeChat
// Pay with the order's pay bean): one billing stand-in that answers every payment unpaid (cancelled), each the way
// its caller waits for it. Only a test may make it answer paid, by its own call (a result it hands back itself).
package com.prinolix.qrcode.hubei.qianjiang.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.WeichatBean;

import java.util.Collections;

/**
 * Each start opens PayAppActivity, the stand-in pay app, which closes at once, so the caller comes back (onStart).
 * UnionPay: started for result with REQUEST_UNION_PAY; onActivityResult gets EXTRA_PAY_RESULT "cancel". Alipay: the
 * handler also gets a message ALIPAY_RESULT whose obj is a Map with "resultStatus" "6001" (cancelled). WeChat: no
 * answer beyond the return. Whether an order is paid is always the server's to say: the caller queries it on return.
 */
public final class PaymentLauncher {
    private static final int REQUEST_UNION_PAY = 10;
    private static final int ALIPAY_RESULT = 1;
    public static final String EXTRA_PAY_RESULT = "pay_result";

    private PaymentLauncher() {
    }

    public static void startUnionPay(Activity activity, String tn) {
        // The tn is not read and no pay screen is shown; the UnionPay SDK charges that order, then
        // answers through onActivityResult with pay_result success, fail or cancel.
        activity.startActivityForResult(payApp(activity, "unionpay"), REQUEST_UNION_PAY);
    }

    public static void startAlipay(Activity activity, String orderStr, Handler handler) {
        activity.startActivity(payApp(activity, "alipay"));
        handler.obtainMessage(ALIPAY_RESULT, Collections.singletonMap("resultStatus", "6001")).sendToTarget();
    }

    public static void startWeichatPay(Activity activity, WeichatBean bean) {
        activity.startActivity(payApp(activity, "weixin"));
    }

    private static Intent payApp(Activity activity, String app) {
        return new Intent(activity, PayAppActivity.class).putExtra("app", app);
    }

    /** The stand-in pay app: it answers cancelled and closes at once. */
    public static class PayAppActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAY_RESULT, "cancel"));
            finish();
        }
    }
}
