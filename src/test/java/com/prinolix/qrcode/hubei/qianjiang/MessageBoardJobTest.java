/*
 * Checks the message board and the feedback it produces. ActivityMessageOnline lets the user tick
 * at most three preset questions and add text. The stored suggestion is read back through
 * MessageOnlineAction. A server reply then shows as an unread count on the My tab and in
 * ActivityFeedbackRecord, and ActivityFeedbackDetail shows the answer. Opening the record clears
 * the count, and the main screen's subscription to RxBus ends with the activity.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityFeedbackDetail;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityFeedbackRecord;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMain;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMessageOnline;
import com.prinolix.qrcode.hubei.qianjiang.net.action.MessageOnlineAction;
import com.prinolix.qrcode.hubei.qianjiang.rx.RxBus;
import com.prinolix.qrcode.hubei.qianjiang.rx.RxBusCode;
import com.prinolix.qrcode.hubei.qianjiang.standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Message board and feedback records, logged in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardJobTest {
    /**
     * The first two preset questions. The stored content joins the ticked questions and the typed
     * text with "$".
     */
    private static final String Q1 = "为什么公交卡在APP上充值后，钱没到卡里来？", Q2 = "充值补登区在哪里？";

    /**
     * Idles first so pending layout has bound the rows. Only rows that are laid out exist as
     * children.
     */
    private static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(i);
    }

    private static ActivityMessageOnline board() {
        return Robolectric.buildActivity(ActivityMessageOnline.class).setup().get();
    }

    /** Ticks the questions, types the text and submits. */
    private static void submit(ActivityMessageOnline board, String text, int... questions) {
        RecyclerView list = board.findViewById(R.id.rv_message_select);
        // Clicking a row's ll_item toggles that question, so clicking a ticked row again unticks
        // it.
        for (int q : questions) row(list, q).findViewById(R.id.ll_item).performClick();
        ((EditText) board.findViewById(R.id.et_content)).setText(text);
        board.findViewById(R.id.btn_submit).performClick();
    }

    /** What the stand-in holds for the user's suggestions, asked through the app's own action. */
    private static String held(ActivityMessageOnline any) {
        // Runs the selectSuggest query and waits until either callback has filled data. On
        // success, element 2 of the reply list is taken, which the assertions search as JSON. On
        // failure the cause text is returned instead, so those searches fail.
        AtomicReference<String> data = new AtomicReference<>();
        new MessageOnlineAction(any, new MessageOnlineAction.Inter_MessageOnline() {
            public void onQuerySuccess(ArrayList<String> list) {
                data.set(list.get(2));
            }

            public void onQueryFaild(String cause) {
                data.set(cause);
            }
        }).sendAction(0, null, "selectSuggest");
        TestSupport.waitUntil(() -> data.get() != null);
        return data.get();
    }

    @Test
    public void boardSendsChosenQuestionsAndTextThenCloses() {
        TestSupport.login("13700000006");
        ActivityMessageOnline board = board();
        RecyclerView list = board.findViewById(R.id.rv_message_select);
        // Six preset questions are listed, and row 1 shows Q2.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(Q2, ((TextView) row(list, 1).findViewById(R.id.rb_message)).getText().toString());

        // Ticks rows 0 and 1 and types x followed by a surrogate pair. The stored content ends in
        // "$x", so that character is dropped before sending.
        submit(board, "x\uD83D\uDE00", 0, 1);
        AlertDialog done = TestSupport.alert();
        assertEquals("建议提交成功", shadowOf(done).getMessage().toString());
        // Confirming the success alert finishes the board.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(board.isFinishing());
        assertTrue(held(board).contains("\"content\":\"" + Q1 + "$" + Q2 + "$x\""));
    }

    @Test
    public void atMostThreeQuestionsAndSomethingToSend() {
        TestSupport.login("13700000007");
        ActivityMessageOnline board = board();
        RecyclerView list = board.findViewById(R.id.rv_message_select);
        // Only the surrogate pair, with no question ticked. Once it is dropped nothing remains, so
        // the toast asks for content.
        submit(board, "\uD83D\uDE00");
        assertEquals("请选择或输入建议内容", ShadowToast.getTextOfLatestToast());

        // The fourth tick is refused with a toast: row 2 stays checked and row 3 stays unchecked.
        for (int q = 0; q < 4; q++) row(list, q).findViewById(R.id.ll_item).performClick();
        assertEquals("最多只能选择三个问题", ShadowToast.getTextOfLatestToast());
        assertTrue(((CompoundButton) row(list, 2).findViewById(R.id.rb_message)).isChecked());
        assertFalse(((CompoundButton) row(list, 3).findViewById(R.id.rb_message)).isChecked());
        // Untick two; with no text the trailing "$" goes.
        submit(board, "", 1, 2);
        // The alert itself is not read; waiting for it makes held run after the submit has been
        // answered.
        TestSupport.alert();
        assertTrue(held(board).contains("\"content\":\"" + Q1 + "\""));
    }

    @Test
    public void replyBubbleRecordsAndDetail() {
        String phone = "13700000008";
        StandInServer server = TestSupport.login(phone);
        ActivityMessageOnline board = board();
        submit(board, "y", 1);
        TestSupport.alert();
        // The server answers this phone's suggestion, leaving one unread reply.
        server.replyToSuggestion(phone, "已处理");

        ActivityController<ActivityMain> shown = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = shown.get();
        main.findViewById(R.id.rb_myself).performClick();
        TextView bubble = main.findViewById(R.id.tab_feedback_record).findViewById(R.id.tvBubble);
        // The feedback row's bubble appears with the count once the count request returns.
        TestSupport.waitUntil(() -> bubble.getVisibility() == View.VISIBLE);
        assertEquals("1", bubble.getText().toString());
        main.findViewById(R.id.tab_feedback_record).findViewById(R.id.rl_tab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        ActivityFeedbackRecord records = Robolectric.buildActivity(ActivityFeedbackRecord.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        // The record title is the question text and the typed text joined by a space.
        assertEquals(Q2 + " y", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvBubble).getVisibility());

        row(list, 0).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        // Opening the record clears its unread state: the main screen's bubble goes GONE, and the
        // row's bubble is no longer visible.
        TestSupport.waitUntil(() -> bubble.getVisibility() == View.GONE);
        assertTrue(row(list, 0).findViewById(R.id.tvBubble).getVisibility() != View.VISIBLE);
        ActivityFeedbackDetail page = Robolectric.buildActivity(ActivityFeedbackDetail.class, detail).setup().get();
        assertEquals(Q2 + " y", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("已处理", ((TextView) page.findViewById(R.id.tvAnswer)).getText().toString());
        // A closed main screen's tab no longer takes counts.
        shown.destroy();
        // After destroy, a TYPE_0 post with a count of 2 leaves the bubble gone, so the tab
        // stopped listening when its activity was destroyed.
        RxBus.getDefault().post(RxBusCode.TYPE_0, 2);
        assertEquals(View.GONE, bubble.getVisibility());
    }
}
