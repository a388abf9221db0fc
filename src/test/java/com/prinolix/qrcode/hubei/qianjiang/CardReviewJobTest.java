/*
 * Drives the card review flows through their screens. ActivityCareful sends each card image to
 * ActivityCardCheck with a cardType extra, ActivityCardCheck validates and submits the form, and
 * ActivityCardCarefulrecords lists the submitted reviews. The paid type turns the check screen
 * into a pay page, and free types end on a message page. Most steps follow one pattern: set
 * EditText texts, click btnSubmit and read the latest toast, so validation messages are checked in
 * the order the screen tests its fields. Asynchronous replies are awaited with
 * TestSupport.waitUntil on view or field state.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static com.prinolix.qrcode.hubei.qianjiang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCardCarefulrecords;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCareful;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.qianjiang.standin.StandInServer;
import com.prinolix.qrcode.hubei.qianjiang.util.PaymentLauncher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Annual review with its pay step, student review with photos, review records. */
@RunWith(RobolectricTestRunner.class)
public class CardReviewJobTest {
    /**
     * ID number used by every form that is meant to pass the ID check.
     */
    private static final String ID = "11010519491231002X";
    /**
     * Message expected on the result page after a review that needs no payment; both the free OLD
     * flow and the student flow end on it.
     */
    private static final String NS = "您的审核资料已提交，我们会尽快为您审核，您可以在年审记录里查看进度，审核通过后，需在车载机补登。";

    /**
     * Per-test folder for photo files that either exist or are deliberately left missing.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void staffReviewPaysOnReturnAndShowsSuccess() {
        // Built before any login, so the first card click goes to ActivityLogin. The same instance
        // routes to ActivityCardCheck after TestSupport.login, which shows the login state is read
        // when the card is clicked.
        ActivityCareful careful = Robolectric.buildActivity(ActivityCareful.class).setup().get();
        careful.findViewById(R.id.iv_staff_card).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(careful).getNextStartedActivity().getComponent().getClassName());
        StandInServer s = TestSupport.login("13900000081");
        // Parallel arrays: the image at index i must open ActivityCardCheck with types[i]. Index
        // 2, the staff card, keeps its intent for the paid flow.
        int[] images = {R.id.iv_old_card, R.id.iv_retire_staff_card, R.id.iv_staff_card, R.id.iv_care_card, R.id.iv_student_card};
        String[] types = {"OLD", "RETIRED_STAFF", "STAFF", "CARE", "STUDENT"};
        Intent staff = null;
        for (int i = 0; i < images.length; i++) {
            careful.findViewById(images[i]).performClick();
            Intent next = shadowOf(careful).getNextStartedActivity();
            assertEquals(ActivityCardCheck.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("cardType"));
            staff = i == 2 ? next : staff;
        }
        ActivityController<ActivityCardCheck> c = Robolectric.buildActivity(ActivityCardCheck.class, staff).setup();
        ActivityCardCheck a = c.get();
        // A 7-digit card number and ID pass validation. For STAFF the screen then builds a pay
        // page rather than a message, so the test waits for btn_pay to exist.
        form(a, "1234567", ID);
        TestSupport.waitUntil(() -> a.findViewById(R.id.btn_pay) != null);
        assertEquals("年审费用：¥20.00元", text(a, R.id.tv_amt));
        ListView payTypes = a.findViewById(R.id.lv_paytype);
        assertEquals(3, payTypes.getAdapter().getCount());

        // WeChat (first row): the pay app answers unpaid; back in onStart the order query says so.
        a.findViewById(R.id.btn_pay).performClick();
        // The test waits on the activity's isPay field before reading which activity was started.
        TestSupport.waitUntil(() -> a.isPay);
        assertEquals(PaymentLauncher.PayAppActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The lifecycle is stepped through pause, stop, restart, start and resume so the
        // controller reaches onStart again. The progress indicator going away marks the end of the
        // order query.
        c.pause().stop().restart().start().resume();
        TestSupport.waitUntil(() -> !a.progressIsShow());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // UnionPay (third row): paid this time; its result brings the query and the success page.
        payTypes.performItemClick(null, 2, 0);
        a.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> !a.merchantOderNo.isEmpty());
        Intent pay = shadowOf(a).getNextStartedActivity();
        // The newest order for that phone is marked paid on the server before the result is
        // delivered. That way the order query that follows the result finds it paid.
        s.markOrderPaid(s.lastOrderNo("13900000081"));
        // Feeds the pay screen's result back as RESULT_OK, with "success" under
        // PaymentLauncher.EXTRA_PAY_RESULT.
        shadowOf(a).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra(PaymentLauncher.EXTRA_PAY_RESULT, "success"));
        TestSupport.waitUntil(() -> a.findViewById(R.id.tv_mess) != null);
        assertEquals("支付成功", text(a, R.id.tv_mess));
        // The success page repeats the same 20.00 amount the pay page showed as the fee.
        assertEquals("支付金额：¥20.00元", text(a, R.id.tv_amt));
        a.findViewById(R.id.btn_finish).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardNumberAndIdChecksThenFreeReviewSucceeds() {
        TestSupport.login("13900000082");
        ActivityCardCheck a = cardCheck("OLD");
        // An empty card number gets its own toast, checked before any length rule, even though the
        // ID is valid.
        assertEquals("请输入卡号", form(a, "", ID));
        // Lengths 6, 8 and 18 are rejected, while 7 here and 16 and 19 elsewhere in this class
        // pass. The card rule is therefore a set of allowed lengths, not a range.
        for (String card : new String[]{"123456", "12345678", "123456789012345678"}) {
            assertEquals("请输入正确的卡号", form(a, card, ID));
        }
        // A 19-digit card number passes, so this toast comes from the ID. That ID is rejected even
        // though it has 18 characters.
        assertEquals("请输入正确的身份证号", form(a, "1234567890123456789", "429005199001011239"));
        // OLD needs no payment: a valid submit switches straight to the message page showing NS.
        form(a, "1234567", ID);
        TestSupport.waitUntil(() -> a.findViewById(R.id.tv_mess) != null);
        assertEquals(NS, text(a, R.id.tv_mess));
    }

    @Test
    public void otherOrderStatusesOpenSuccessOrOnlyToast() {
        // No login and no submit: showOrderStatus is called directly to cover the statuses the pay
        // flow does not reach.
        ActivityCardCheck a = cardCheck("STAFF");
        a.showOrderStatus("unpaid");
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The card number field still exists, so an unpaid status only toasts and leaves the form
        // in place.
        assertNotNull(a.findViewById(R.id.et_cardno));
        // Each of these statuses switches to the message page with its own text. Idling runs
        // anything the switch posted before tv_mess is read.
        for (String[] k : new String[][]{{"unknown", "支付结果确认中，请稍后查询"}, {"submitSuccess", "订单已提交，请稍后查询"}}) {
            a.showOrderStatus(k[0]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(k[1], text(a, R.id.tv_mess));
        }
    }

    @Test
    public void studentReviewUploadsPhotosChecksFieldsAndSubmits() throws Exception {
        TestSupport.login("13900000083");
        // Both permissions are granted up front, so the photo taps go straight to the camera and
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ActivityCardCheck a = cardCheck("STUDENT");
        // With no photos, submitting is refused before any field is checked.
        assertEquals("请先上传照片", submit(a));

        // An ID photo whose upload fails (its file is gone) leaves nothing pending for the next upload.
        a.findViewById(R.id.ivIdCard).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals("com.wildma.idcardcamera.camera.CameraActivity", camera.getComponent().getClassName());
        // The path names a file that was never created in tmp, so the upload attempt fails. Only
        // the progress indicator going away is awaited.
        shadowOf(a).receiveResult(camera, 17, new Intent().putExtra("image_path", new File(tmp.getRoot(), "gone.png").getPath()));
        TestSupport.waitUntil(() -> !a.progressIsShow());
        // Student photo: the picker's choice goes to the crop, whose output is shown and uploaded.
        a.findViewById(R.id.ivZmCard).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(png(new File(Environment.getExternalStorageDirectory(), "DCIM/zm.png")).getPath()); // in the gallery
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        Intent[] crop = new Intent[1];
        // The crop intent is started asynchronously after the picker result, so it is polled. The
        // one-element array keeps what the lambda consumed, because getNextStartedActivity removes
        // the intent it returns.
        TestSupport.waitUntil(() -> (crop[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals("com.android.camera.action.CROP", crop[0].getAction());
        // The test writes a PNG at the path of the crop intent's output Uri itself before
        // answering RESULT_OK, since no crop app runs.
        png(new File(((Uri) crop[0].getParcelableExtra("output")).getPath())); // what the crop app writes
        shadowOf(a).receiveResult(crop[0], Activity.RESULT_OK, new Intent());
        // Both conditions are needed: the progress hides when the upload ends, and the drawable
        // shows the cropped file was loaded into ivZmCard.
        TestSupport.waitUntil(() -> !a.progressIsShow() && ((ImageView) a.findViewById(R.id.ivZmCard)).getDrawable() != null);
        // ID photo: the ID camera answers 17 with the photo's path; it is shown and uploaded.
        a.findViewById(R.id.ivIdCard).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 17, new Intent().putExtra("image_path", png(tmp.newFile("id.png")).getPath()));
        TestSupport.waitUntil(() -> !a.progressIsShow() && ((ImageView) a.findViewById(R.id.ivIdCard)).getDrawable() != null);

        // The checks in the code's order: name, card number, ID, school, grade.
        assertEquals("请输入姓名", submit(a));
        assertEquals("请输入正确的卡号", submit(a, R.id.et_name, "张小明", R.id.et_studentcard, "12345678"));
        // A 16-digit student card passes, and the ID here has 17 characters, so the ID check is
        // the one that fails.
        assertEquals("请输入正确的身份证号", submit(a, R.id.et_studentcard, "1234567890123456", R.id.et_ID, "42900519900101123"));
        assertEquals("请输入就读学校", submit(a, R.id.et_ID, ID));
        assertEquals("请输入就读年级", submit(a, R.id.et_school, "潜江实验小学"));
        // The grade is not typed but chosen from a sheet dialog. Child 2 of its content layout is
        // the third option, whose text then appears in tvGrade.
        a.findViewById(R.id.gradeLayout).performClick();
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        sheet.getChildAt(2).performClick();
        assertEquals("三年级", text(a, R.id.tvGrade));
        // Every field and both photos are now set, so the submit succeeds and ends on the same
        // message as a free review.
        submit(a);
        TestSupport.waitUntil(() -> a.findViewById(R.id.tv_mess) != null);
        assertEquals(NS, text(a, R.id.tv_mess));
    }

    @Test
    public void recordsListReviewsWithLabelsAndRemarkDialog() {
        StandInServer s = TestSupport.login("13900000084");
        // Even with no reviews the list has one child: an empty-state row whose first child holds
        // the no-data text.
        ActivityCardCarefulrecords empty = records();
        RecyclerView list = empty.findViewById(R.id.mRecyclerView);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());

        // Two free reviews are submitted in this order, so the OLD review is the older record. The
        // 19-digit number is there to check how the list shows long card numbers.
        for (String[] k : new String[][]{{"OLD", "7654321"}, {"RETIRED_STAFF", "9991111222233334444"}}) {
            ActivityCardCheck a = cardCheck(k[0]);
            form(a, k[1], ID);
            TestSupport.waitUntil(() -> !a.progressIsShow());
        }
        // Audits the OLD review by its card number with code 04 and a remark. The assertions below
        // show how the list labels and colours that outcome, while the other review stays pending.
        s.auditReview("7654321", "04", "身份证照片不清晰");
        ActivityCardCarefulrecords r = records();
        RecyclerView rows = r.findViewById(R.id.mRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows come newest first, so child 0 is the RETIRED_STAFF review submitted last.
        View newest = rows.getChildAt(0), oldest = rows.getChildAt(1);
        assertEquals("退休职工卡", text(newest, R.id.tv_cardprogress_type));
        assertEquals("1111222233334444", text(newest, R.id.tv_cardNo)); // a 19-digit number is sent as its last 16
        assertEquals("待审核", text(newest, R.id.tv_progress));
        // The progress label's text colour differs by status: the theme colour for pending, the
        // error colour for rejected.
        assertEquals(r.getColors(R.color.app_theme), color(newest));
        assertEquals("老年卡", text(oldest, R.id.tv_cardprogress_type));
        assertEquals("审核驳回", text(oldest, R.id.tv_progress));
        assertEquals(r.getColors(R.color.aty_cardcareful_error_text), color(oldest));
        // The pending row's click opens no dialog, shown by the latest dialog being the same
        // object before and after. The rejected row opens an alert carrying the server's remark.
        Dialog before = ShadowDialog.getLatestDialog();
        newest.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        oldest.performClick();
        assertEquals("身份证照片不清晰", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A refresh answered with another code (the login has expired) takes the rows away.
        s.expireToken("13900000084");
        ((SmartRefreshLayout) r.findViewById(R.id.mRefreshLayout)).autoRefresh(0);
        // The result of a refresh with an expired token is only visible as the list emptying, so
        // that is what the test waits for.
        TestSupport.waitUntil(() -> rows.getChildCount() == 0);
    }

    /**
     * Builds ActivityCardCheck directly from a cardType extra, bypassing ActivityCareful.
     */
    private static ActivityCardCheck cardCheck(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityCardCheck.class).putExtra("cardType", type);
        return Robolectric.buildActivity(ActivityCardCheck.class, i).setup().get();
    }

    /**
     * Idles 300 ms of looper time for work posted during setup. It then waits until the list has
     * any child, which may be data rows or the empty-state row.
     */
    private static ActivityCardCarefulrecords records() {
        ActivityCardCarefulrecords r = Robolectric.buildActivity(ActivityCardCarefulrecords.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = r.findViewById(R.id.mRecyclerView);
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        return r;
    }

    /**
     * The card number and ID form used by every type except STUDENT.
     */
    private static String form(Activity a, String card, String id) {
        return submit(a, R.id.et_cardno, card, R.id.et_ID, id);
    }

    /** Fills the fields (id, text pairs), taps submit and returns the latest toast. */
    private static String submit(Activity a, Object... fields) {
        // fields alternates view id and text, so it must have an even length.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        a.findViewById(R.id.btnSubmit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static int color(View row) {
        // Reads the progress label's current text colour, which the records list sets per review
        // status.
        return ((TextView) row.findViewById(R.id.tv_progress)).getCurrentTextColor();
    }

    /** Writes a real 1x1 PNG to f. */
    private static File png(File f) throws Exception {
        // Creates parent folders first, because the DCIM and crop output paths may not exist yet.
        f.getParentFile().mkdirs();
        return Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")).toFile();
    }
}
