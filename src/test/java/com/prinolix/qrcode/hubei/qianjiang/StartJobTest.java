/*
 * Runs the app's start path under Robolectric. ActivitySplash finishes after its delay and names
 * the next activity, ActivityGuide pages to its entry button, and ActivityMain shows its tabs and
 * a privacy PopupWindow that needs its checkbox ticked before agreeing. Activities are built with
 * Robolectric and driven by clicks and by idling the main looper, and the intents they start are
 * read back from their shadows. Within one test the agreement persists, so a second start skips
 * both the guide and the popup.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityGuide;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMain;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivitySplash;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Splash, guide on the first start, main with its tabs and the privacy popup. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartShowsGuideThenMainWithPrivacyPopup() {
        TestSupport.startServer();
        Intent next = afterSplash();
        assertEquals(ActivityGuide.class.getName(), next.getComponent().getClassName());

        ActivityGuide guide = Robolectric.buildActivity(ActivityGuide.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // The entry button is hidden on the first of the three pages.
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.tv_into).getVisibility());
        pager.setCurrentItem(2, false);
        // Idling runs the work the jump posted, so the last page is laid out and its button
        // updated before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager holds only the pages kept around the current one as children, so child indexes
        // don't match page numbers; the last child is taken as the page just shown.
        View enter = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_into);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // getNextStartedActivity returns and removes the newest intent the guide started.
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());

        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, main).setup().get();
        assertNotNull(activity.findViewById(R.id.rb_home));
        assertNotNull(activity.findViewById(R.id.rb_myself));
        PopupWindow privacy = TestSupport.latestPopup();
        assertTrue(privacy.isShowing());
        // Agreeing needs the box ticked; then the popup is gone for good.
        privacy.getContentView().findViewById(R.id.btn_pos).performClick();
        assertTrue(privacy.isShowing());
        ((CheckBox) privacy.getContentView().findViewById(R.id.cb_privacy)).setChecked(true);
        privacy.getContentView().findViewById(R.id.btn_pos).performClick();
        assertFalse(privacy.isShowing());

        // A second start goes from the splash straight to main, with no popup.
        next = afterSplash();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // Kept by reference: getting the same popup back afterwards means the new ActivityMain
        // showed none.
        PopupWindow before = TestSupport.latestPopup();
        Robolectric.buildActivity(ActivityMain.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.latestPopup() == before);
    }

    @Test
    public void decliningPrivacyLeaves() {
        TestSupport.startServer();
        // Each Robolectric test gets a fresh application, so the agreement from the other test is
        // absent and the popup shows again.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        TestSupport.latestPopup().getContentView().findViewById(R.id.btn_neg).performClick();
        assertTrue(activity.isFinishing());
    }

    private static Intent afterSplash() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Three seconds of looper time must cover the splash delay, otherwise the isFinishing
        // check fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
