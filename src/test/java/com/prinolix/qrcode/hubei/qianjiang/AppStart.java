/*
 * Walks the app's first screens in the order they launch one another, starting from the package's
 * launch intent after TestSupport.startServer. Each activity is set up, the main looper runs for
 * three seconds of shadow time, and then the window's visible texts are printed. The intent that
 * screen started becomes the next screen. ActivityGuide starts nothing on its own, so it is left
 * by jumping to its last page and clicking tv_into. After the loop, the latest popup from
 * TestSupport is printed if it is still showing.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as its host runs it (README: `mvn test -Dtest=AppStart`): Robolectric launches the manifest's
 * launcher activity against the stand-in server and this prints what each of the first screens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stops after three screens, or as soon as a screen starts nothing. A package without a
        // launch intent prints nothing at all.
        for (int screen = 0; screen < 3 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling for three seconds lets delayed work posted during create, start and resume
            // run before the tree is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestSupport.waitUntil(() -> true);
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            // getNextStartedActivity removes the intent it returns, so each screen's intent is
            // read once and becomes the next iteration's input.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && type.getSimpleName().equals("ActivityGuide")) {
                // The guide is left through its enter button on the last page.
                android.support.v4.view.ViewPager pager = activity.findViewById(R.id.vp_guide);
                // Jumps without smooth scrolling, then idles so the pager lays out that page. The
                // code takes the pager's last child as the page that holds the enter button.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_into).performClick();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        PopupWindow popup = TestSupport.latestPopup();
        if (popup != null && popup.isShowing()) {
            System.out.println("== popup");
            print(popup.getContentView());
        }
    }

    /**
     * Prints depth first. A visible TextView with text prints its text, and any other visible
     * group recurses into its children. Any other visible view, including an empty TextView,
     * prints its id's entry name in brackets, or its class name when it has no id. A view that is
     * not visible is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            System.out.println("  [" + (view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId())) + "]");
        }
    }
}
