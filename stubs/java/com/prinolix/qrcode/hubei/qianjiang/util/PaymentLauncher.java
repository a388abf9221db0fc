// Stand-in for the pay apps and their SDKs (UnionPay with a tn, Alipay with an orderStr and a result Handler, WeChat
// Pay with the order's pay bean): one billing stand-in that answers every payment unpaid (cancelled), each the way
// its caller waits for it. Only a test may make it answer paid (setAnswerPaidForTest); no production code does.
package com.prinolix.qrcode.hubei.qianjiang.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.WeichatBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Each start opens PayAppActivity, the stand-in pay app, which closes at once, so the caller comes back (onStart).
 * UnionPay: started for result with REQUEST_UNION_PAY; onActivityResult gets EXTRA_PAY_RESULT "cancel" ("success"
 * if paid). Alipay: the handler also gets a message ALIPAY_RESULT whose obj is a Map with "resultStatus" "6001"
 * (cancelled; "9000" if paid), "result" and "memo". WeChat: no answer beyond the return. Whether an order is paid
 * is always the server's to say: the caller queries it on return.
 */
public final class PaymentLauncher {
    public static final int REQUEST_UNION_PAY = 10;
    public static final int ALIPAY_RESULT = 1;
    public static final String EXTRA_PAY_RESULT = "pay_result";

    private static volatile boolean answerPaid;

    private PaymentLauncher() {
    }

    /** Tests only: the next answers say paid (true) or cancelled (false, the default). */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void startUnionPay(Activity activity, String tn) {
        activity.startActivityForResult(payApp(activity, "unionpay", tn), REQUEST_UNION_PAY);
    }

    public static void startAlipay(Activity activity, String orderStr, Handler handler) {
        activity.startActivity(payApp(activity, "alipay", orderStr));
        boolean paid = answerPaid;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "支付成功" : "用户取消");
        handler.obtainMessage(ALIPAY_RESULT, result).sendToTarget();
    }

    public static void startWeichatPay(Activity activity, WeichatBean bean) {
        activity.startActivity(payApp(activity, "weixin", null));
    }

    private static Intent payApp(Activity activity, String app, String payParam) {
        return new Intent(activity, PayAppActivity.class).putExtra("app", app).putExtra("payParam", payParam);
    }

    /** The stand-in pay app: it answers (paid or cancelled, see setAnswerPaidForTest) and closes at once. */
    public static class PayAppActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAY_RESULT, answerPaid ? "success" : "cancel"));
            finish();
        }
    }
}
