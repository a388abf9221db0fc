/*
 * Drives the wallet screens under Robolectric against the StandInServer returned by
 * TestSupport.login, and checks both what each screen shows and what the server recorded. Each
 * test logs in with its own phone number, so orders, refunds and records never mix between tests.
 * Coming back from a pay app is acted out by cycling an ActivityController through pause, stop,
 * restart, start and resume, which makes the screen query the order again. Asynchronous work is
 * awaited with TestSupport.waitUntil. Small helpers fill both card-number fields, build reply
 * lists for the callbacks, open the consume records list and dismiss confirm dialogs.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static com.prinolix.qrcode.hubei.qianjiang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinolix.qrcode.hubei.qianjiang.activity.*;
import com.prinolix.qrcode.hubei.qianjiang.cloudrecharge.CloudRechargeTopayFragment;
import com.prinolix.qrcode.hubei.qianjiang.data.SharePreferenceParam;
import com.prinolix.qrcode.hubei.qianjiang.standin.StandInServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Cloud recharge card, purse recharge, consume records, refund and refund records. */
@RunWith(RobolectricTestRunner.class)
public class PurseJobTest {

    @Test
    public void cloudRechargeOrdersForLast16DigitsAndShowsPaidAmount() {
        StandInServer s = TestSupport.login("13900000111");
        ActivityController<ActivityCloudRechargeCard> c = Robolectric.buildActivity(ActivityCloudRechargeCard.class).setup();
        ActivityCloudRechargeCard a = c.get();
        GridView money = a.findViewById(R.id.gvmoney);
        // The fourth tile (index 3) of the default amount grid is 50 yuan, and submit stays
        // disabled until a tile is tapped.
        assertEquals("50元", text(money.getChildAt(3), R.id.tv_money));
        assertFalse(a.findViewById(R.id.btn_submit).isEnabled());
        money.performItemClick(money.getChildAt(3), 3, 0);
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());

        // WeChat (first row): the pay app answers unpaid; back on the screen the order query says so.
        submit(a, "98765432101234567", "98765432101234567");
        // merchantOrderNo is filled only after the order request returns, so the server is not
        // asked for the order before it exists.
        TestSupport.waitUntil(() -> !a.merchantOrderNo.isEmpty());
        JsonObject order = s.order(a.merchantOrderNo);
        // A 17-digit entry is cut to its last 16 digits (98765432101234567 becomes
        // 8765432101234567), and the 50 yuan tile is stored as 5000 fen.
        assertEquals("8765432101234567 5000", order.get("cardNo").getAsString() + " " + order.get("rechargeAmount"));
        // The lifecycle round trip on resume triggers the order query; the server still holds the
        // order unpaid, so the unfinished toast is expected.
        c.pause().stop().restart().start().resume();
        TestSupport.waitUntil(() -> !a.progressIsShow());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // Alipay, paid this time: the success page with the amount; its button closes the screen.
        ((ListView) a.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 0);
        a.findViewById(R.id.btn_submit).performClick();
        // Waiting for rechargeFlag and a closed progress dialog means the Alipay order has been
        // placed, so merchantOrderNo now names it and not the WeChat one.
        TestSupport.waitUntil(() -> a.rechargeFlag && !a.progressIsShow());
        // The order is marked paid before the resume, so the query that follows finds it paid and
        // the success page replaces the form.
        s.markOrderPaid(a.merchantOrderNo);
        c.pause().stop().restart().start().resume();
        // tv_amt exists only in the success layout, so a non-null lookup shows that page is up.
        TestSupport.waitUntil(() -> a.findViewById(R.id.tv_amt) != null);
        // The 5000 fen order is shown as ¥50.00.
        assertEquals("支付金额： ¥50.00元", text(a, R.id.tv_amt));
        a.findViewById(R.id.btn_submit_success).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardChecksFenYuanConversionsAndOrderStatusBranches() {
        StandInServer s = TestSupport.login("13900000113");
        // Amounts in fen from the params (none: rechargecard_money_select); a prepay way 80 the pay step lacks.
        String params = "{\"cityQrParamConfig\":{\"paramVersion\":\"1\",\"cardAmount\":\"%s\",\"payWay\":["
                + "{\"payWayType\":\"prepay\",\"payWayCode\":\"20\",\"payWayName\":\"微信支付\"},"
                + "{\"payWayType\":\"prepay\",\"payWayCode\":\"80\",\"payWayName\":\"建行支付\"}]}}";
        SharePreferenceParam stored = new SharePreferenceParam(RuntimeEnvironment.getApplication());
        // With an empty cardAmount the grid falls back to its default amounts, whose first tile is
        // 10 yuan.
        stored.saveParamInfos(String.format(params, ""));
        GridView money = Robolectric.buildActivity(ActivityCloudRechargeCard.class).setup().get().findViewById(R.id.gvmoney);
        assertEquals("10元", text(money.getChildAt(0), R.id.tv_money));
        // cardAmount is an &-separated list in fen: 1050 becomes 10.5 yuan and 5 becomes 0.05
        // yuan, with no trailing zeros.
        stored.saveParamInfos(String.format(params, "1050&5"));
        ActivityCloudRechargeCard a = Robolectric.buildActivity(ActivityCloudRechargeCard.class).setup().get();
        money = a.findViewById(R.id.gvmoney);
        assertEquals("10.5元 0.05元", text(money.getChildAt(0), R.id.tv_money) + " " + text(money.getChildAt(1), R.id.tv_money));
        String n = "1234567890123456";
        // Read in threes (number, repeat, expected toast): both empty, repeat empty, repeat one
        // digit longer, 15 digits, then valid numbers with no amount chosen.
        String[] cases = {"", "", "请输入卡号", n, "", "请输入卡号", n, n + "7", "两次输入的卡号不一致",
                "123456789012345", "123456789012345", "卡号格式不正确", n, n, "请选择充值金额"};
        for (int i = 0; i < cases.length; i += 3) {
            submit(a, cases[i], cases[i + 1]);
            assertEquals(cases[i + 2], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected inputs may start an order, so no progress dialog is showing.
        assertFalse(a.progressIsShow());
        money.performItemClick(money.getChildAt(0), 0, 0);
        submit(a, n, n);
        TestSupport.waitUntil(() -> a.rechargeFlag && !a.progressIsShow());
        // The 10.5 yuan tile goes to the server as 1050 fen.
        assertEquals(1050, s.order(a.merchantOrderNo).get("rechargeAmount").getAsInt());

        ((ListView) a.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 0);
        ((CloudRechargeTopayFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_content))
                .onUnifiedOrderSuccess(reply("{\"merchantOderNo\":\"X\",\"payParam\":{}}"));
        // Row 1 is the code-80 way; handing a unified-order reply straight to the fragment brings
        // up the not-open dialog instead of a pay app.
        assertEquals("该功能暂未开放，敬请期待", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // onOrdersLoaded is fed reply lists directly: an unknown status gives the still-confirming
        // toast.
        a.onOrdersLoaded(reply("{\"orderList\":[{\"orderStatus\":\"unknown\"}]}"));
        assertEquals("支付结果确认中，请稍后查询", ShadowToast.getTextOfLatestToast());
        // Two entries both marked success still give the unfinished toast.
        a.onOrdersLoaded(reply("{\"orderList\":[{\"orderStatus\":\"success\"},{\"orderStatus\":\"success\"}]}"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // One submitSuccess entry with 1050 fen opens the success page showing ¥10.50.
        a.onOrdersLoaded(reply("{\"orderList\":[{\"orderStatus\":\"submitSuccess\",\"rechargeAmount\":1050}]}"));
        TestSupport.waitUntil(() -> a.findViewById(R.id.tv_amt) != null);
        assertEquals("支付金额： ¥10.50元", text(a, R.id.tv_amt));
    }

    @Test
    public void purseRechargeQueriesThePayResult() {
        StandInServer s = TestSupport.login("13900000121");
        ActivityMypurse purse = Robolectric.buildActivity(ActivityMypurse.class).setup().get();
        purse.findViewById(R.id.btn_pay).performClick();
        ActivityController<ActivityPayPurse> c = Robolectric.buildActivity(ActivityPayPurse.class,
                shadowOf(purse).getNextStartedActivity()).setup();
        ActivityPayPurse a = c.get();
        // performClick still runs the listener of a disabled button, so the handler asks for an
        // amount.
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        GridView money = a.findViewById(R.id.gv_money);
        money.performItemClick(money.getChildAt(1), 1, 0);
        // The second tile (index 1) is 20 yuan.
        assertEquals("支付金额：20元", text(a, R.id.tv_paymoney));

        // Alipay: its result reaches PayPurseHandler, which queries the order: unpaid.
        ((ListView) a.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 0);
        a.findViewById(R.id.btn_next).performClick();
        // The toast closes the whole Alipay round: order, launch of the pay activity, result
        // handling and order query.
        TestSupport.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", shadowOf(a).getNextStartedActivity().getStringExtra("app"));
        JsonObject order = s.order(s.lastOrderNo("13900000121"));
        // 20 yuan is stored as 2000 fen and Alipay as payWay 22.
        assertEquals("2000 22", order.get("rechargeAmount") + " " + order.get("payWay").getAsString());

        // WeChat, paid: back on the screen the query shows success; its button closes the screen.
        ((ListView) a.findViewById(R.id.lv_paytype)).performItemClick(null, 0, 0);
        a.findViewById(R.id.btn_next).performClick();
        // peekNextStartedActivity leaves the WeChat intent queued while waiting for the launch and
        // for the order request to end.
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null && !a.progressIsShow());
        s.markOrderPaid(s.lastOrderNo("13900000121"));
        c.pause().stop().restart().start().resume();
        // After the resume the query finds the order paid; pressing the dialog's button closes the
        // screen.
        assertEquals("充值成功", confirmDialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void consumeRecordsListTheUsersTripsOrTheEmptyView() {
        TestSupport.login("13800138000");
        RecyclerView list = consumeRecords();
        // This user has four trips on the server, and the newest comes first.
        TestSupport.waitUntil(() -> list.getChildCount() == 4);
        View newest = list.getChildAt(0);
        assertEquals("77路 2024-05-08 12:20:05 -1.00元", text(newest, R.id.tv_line) + " " + text(newest, R.id.tv_time) + " "
                + text(newest, R.id.tv_amount));
        // A second user with no trips leaves one item that wraps only the no-data text.
        TestSupport.login("13900000131");
        RecyclerView none = consumeRecords();
        TestSupport.waitUntil(() -> none.getChildCount() == 1 && ((ViewGroup) none.getChildAt(0)).getChildCount() == 1);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) none.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void refundIsAppliedInFenAndListedWithItsStatus() {
        String phone = "13900000141";
        StandInServer s = TestSupport.login(phone);
        ActivityController<RefundRecordActivity> c = Robolectric.buildActivity(RefundRecordActivity.class).setup();
        TextView empty = c.get().findViewById(R.id.tv_empty);
        // A new user has no refunds, so the empty text shows once the load returns.
        TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无记录", empty.getText().toString());

        // The refundable balance comes in as a yuan string extra.
        ActivityRefund a = Robolectric.buildActivity(ActivityRefund.class, new Intent().putExtra("balance", "12.50")).setup().get();
        assertEquals("可退金额：12.50元", text(a, R.id.tv_balance));
        a.findViewById(R.id.bt_submit).performClick();
        // With amount and reason both empty, the form shows a toast and does not submit.
        assertEquals("请填写金额和原因", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_reason)).setText("不再乘车");
        ((EditText) a.findViewById(R.id.et_refunds_amount)).setText("0");
        a.findViewById(R.id.bt_submit).performClick();
        // A zero amount is refused in a dialog and the form stays open.
        assertEquals("退款金额错误", confirmDialog());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_refunds_amount)).setText("0.29");
        a.findViewById(R.id.bt_submit).performClick();
        // 0.29 yuan is accepted, and the screen closes after the confirm dialog.
        assertEquals("申请已提交", confirmDialog());
        assertTrue(a.isFinishing());

        // The records as the audit goes: amount in yuan, time, status text and colour; a refusal's reason on a tap.
        JsonObject refund = s.auditLastRefund(phone, "1", "");
        // 0.29 yuan reaches the server as 29 fen along with the reason.
        assertEquals("29 不再乘车", refund.get("refundAmount") + " " + refund.get("refundReason").getAsString());
        RecyclerView list = c.get().findViewById(R.id.rv_record);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(refund.get("createTime").getAsLong()));
        // Statuses 1 and 0 both read refunding but in green and blue, 3 reads complete in blue,
        // and 2 reads failed in red.
        String[] statuses = {"1", "3", "0", "2"};
        String[] texts = {"退款中", "退款完成", "退款中", "退款失败"};
        int[] colours = {Color.GREEN, Color.BLUE, Color.BLUE, Color.RED};
        for (int i = 0; i < statuses.length; i++) {
            s.auditLastRefund(phone, statuses[i], "余额不足");
            // Each resume reloads the list, so the row shows the status just set by the audit.
            c.pause().stop().restart().start().resume();
            String expected = "0.29 " + time + " " + texts[i];
            TestSupport.waitUntil(() -> list.getChildCount() == 1 && expected.equals(text(list.getChildAt(0), R.id.tv_refund_amount)
                    + " " + text(list.getChildAt(0), R.id.tv_apply_time) + " " + text(list.getChildAt(0), R.id.tv_status)));
            assertEquals(colours[i], ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor());
        }
        // The last status set was 2, so tapping it opens the reason passed to auditLastRefund.
        list.getChildAt(0).findViewById(R.id.tv_status).performClick();
        assertEquals("失败原因", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("余额不足", confirmDialog());
        // With the token expired the reload fails, and the empty text changes to the load-failed
        // message.
        s.expireToken(phone);
        c.pause().stop().restart().start().resume();
        TestSupport.waitUntil(() -> empty.getText().toString().equals("加载失败"));
    }

    private static void submit(Activity a, String cardNo, String again) {
        ((EditText) a.findViewById(R.id.et_cardno)).setText(cardNo);
        ((EditText) a.findViewById(R.id.et_cardnoagain)).setText(again);
        a.findViewById(R.id.btn_submit).performClick();
    }

    private static ArrayList<String> reply(String data) {
        // A three-item list of "01", an empty string and the JSON data, passed as-is to the
        // activity and fragment callbacks.
        return new ArrayList<>(Arrays.asList("01", "", data));
    }

    private static RecyclerView consumeRecords() {
        ActivityConsumrecords a = Robolectric.buildActivity(ActivityConsumrecords.class).setup().get();
        // Running the main looper for 300 ms lets tasks posted with up to that delay run before
        // the list is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return a.findViewById(R.id.mRecyclerView);
    }

    /** The message of the next alert (not the progress one), after pressing its button. */
    private static String confirmDialog() {
        AlertDialog d = TestSupport.alert();
        // The message is read before the click, because the positive button dismisses the dialog.
        String message = shadowOf(d).getMessage().toString();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !d.isShowing());
        return message;
    }
}
