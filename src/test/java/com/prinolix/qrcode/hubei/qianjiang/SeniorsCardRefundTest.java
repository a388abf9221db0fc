/*
 * Exercises the seniors-card refund library's Request on the plain JVM against the StandInServer.
 * The class-level setup makes sure ServerSetting.PROPERTY holds a server origin before the first
 * Request.getInstance. Each test then calls queryRefundByCard or refund and blocks on the first
 * emitted bean, or captures System.out while Request.main runs.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinolix.qrcode.hubei.qianjiang.util.ServerSetting;
import com.valteren.whpe.seniorscardrefund.Request;
import com.valteren.whpe.seniorscardrefund.bean.QueryBean;
import com.valteren.whpe.seniorscardrefund.bean.StatusAck;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The seniors-card refund library and its command, plain JVM, against the stand-in's card service. */
public class SeniorsCardRefundTest {

    /**
     * Request fixes its base URL at its first getInstance: the setting must be in place before. Outside Robolectric's
     * sandbox TestSupport is another class: a server the sandboxed tests started already holds the setting.
     */
    @BeforeClass
    public static void setting() {
        // The property decides here, not startServer's own guard: a TestSupport loaded inside a
        // Robolectric sandbox keeps its server in a separate static field, so calling startServer
        // regardless would start a second server and overwrite the origin.
        if (System.getProperty(ServerSetting.PROPERTY) == null) {
            TestSupport.startServer();
        }
    }

    /** The one Request; its origin is the setting's, whatever the URL names. */
    private static Request request() {
        return Request.Companion.getInstance("http://seniors-card.example/GJCard/cardManage/");
    }

    private static QueryBean query(String card, String id) {
        // blockingFirst holds this thread until the first QueryBean arrives and rethrows any error
        // the call emits, which fails the test.
        return request().queryRefundByCard(card, id).blockingFirst();
    }

    @Test
    public void commandPrintsTheQueryOfItsCard() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            Request.main(new String[0]);
        } finally {
            // Restored in finally so a throwing main doesn't leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        String[] lines = new String(buf.toByteArray(), StandardCharsets.UTF_8).split("\n"); // the stand-in logs here too
        // split drops trailing empty strings, so output ending in a newline still has the last
        // printed line as its last element; 1550 is the same deduction cardGivesItsRefundInFen
        // expects for card 5070000000000001.
        assertEquals("查询成功***张桂英***1550", lines[lines.length - 1]);
    }

    @Test
    public void wrongIdGivesTheServiceMessage() {
        QueryBean bean = query("5070000000000001", "110101190001010099");
        assertFalse(bean.isSuccess());
        assertEquals("卡号与身份证号不符", bean.getDesc());
    }

    @Test
    public void refundedCardIsRefusedAgain() {
        QueryBean bean = query("5070000000000002", "420901195003150022");
        assertTrue(bean.isSuccess());
        assertTrue(bean.isRefunded());
        assertEquals("当前卡号已经退过余额,不允许重复退款", bean.getDesc());
        StatusAck ack = request().refund("5070000000000002", "6222020000000000001").blockingFirst();
        assertFalse(ack.getSuccess());
        assertEquals("当前卡号已经退过余额,不允许重复退款", ack.getMessage());
    }

    @Test
    public void cardGivesItsRefundInFen() {
        QueryBean bean = query("5070000000000001", "110101190001010011");
        assertTrue(bean.isSuccess());
        assertFalse(bean.isRefunded());
        assertEquals("张桂英", bean.getName());
        assertEquals("5070000000000001", bean.getPublishCardNo());
        assertEquals(3550, bean.getRefundMoney());
        assertEquals(1550, bean.getDeductionLargessMoney());
        bean = query("5070000000000003", "420901195208080044"); // 0.29 * 100 and 0.57 * 100 fall just below a whole fen
        // The expected 29 shows the conversion rounds rather than truncates: 0.29 * 100 is
        // 28.999999999999996 as a double, which truncation would turn into 28.
        assertEquals(29, bean.getRefundMoney());
        assertEquals(29, bean.getDeductionLargessMoney());
    }
}
