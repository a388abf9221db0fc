/*
 * Exercises the content pages reached from ActivityMain: the home fragment's top cards and news
 * list, the help, privacy, about and call-us entries on the home tiles and the My tab, the
 * settings screen's update download, and pages opened only by an intent with a weburl extra. Tests
 * that change server content through setNewsSpace or setVersionCode keep the returned old value
 * and restore it in finally. Gestures and timers are driven by hand: pullDown dispatches a
 * synthetic drag, and the carousel's timer is replaced through RxJavaPlugins.
 */
package com.prinolix.qrcode.hubei.qianjiang;

import static com.prinolix.qrcode.hubei.qianjiang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.net.Uri;
import android.os.Environment;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.prinolix.qrcode.hubei.qianjiang.activity.*;
import com.prinolix.qrcode.hubei.qianjiang.fragment.FrgHome;
import com.prinolix.qrcode.hubei.qianjiang.wxapi.WXEntryActivity;
import com.prinolix.qrcode.hubei.qianjiang.standin.StandInServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home news, the web pages, about, call-us and settings. */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesJobTest {

    @Test
    public void homeShowsCardsAndNewsRefreshesAndOpensContent() {
        StandInServer server = TestSupport.startServer();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView news = main.findViewById(R.id.rl_news);
        View cards = main.findViewById(R.id.rl_top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // With the server's default content the news list holds three rows and the carousel shows,
        // so the static top card is hidden.
        TestSupport.waitUntil(() -> news.getAdapter().getItemCount() == 3 && cards.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.iv_topcard).getVisibility());
        View dots = main.findViewById(R.id.indicator_line);
        // measure(0, 0) asks for an unspecified size in both directions, so a positive width can
        // only come from dots being drawn.
        dots.measure(0, 0);
        assertTrue(dots.getMeasuredWidth() > 0); // two cards: the indicator shows their dots

        // A news row and a card each open their content page.
        news.getChildAt(0).performClick();
        Intent row = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityNewsAndAdvertiseWeb.class.getName(), row.getComponent().getClassName());
        // Both the news row and the first card pass their content id in the contentid extra: 201
        // for the row, 101 for the card.
        assertEquals("201", row.getStringExtra("contentid"));
        ViewPager pager = main.findViewById(R.id.vp_top);
        pager.getChildAt(0).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals("101", card.getStringExtra("contentid"));

        Activity page = Robolectric.buildActivity(ActivityNewsAndAdvertiseWeb.class, row).setup().get();
        WebView wv = page.findViewById(R.id.wv);
        // The page loads the fetched body with loadDataWithBaseURL rather than a URL, so the test
        // reads the last data it was given.
        TestSupport.waitUntil(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("33路首班车"));

        // Cards asked for twice before either reply: one carousel timer, one page a tick.
        TestScheduler timer = new TestScheduler();
        AtomicInteger timers = new AtomicInteger();
        // Every request for the computation scheduler is counted and answered with the
        // TestScheduler, so time can be advanced by hand.
        RxJavaPlugins.setComputationSchedulerHandler(s -> { timers.incrementAndGet(); return timer; });
        FrgHome home = (FrgHome) main.getSupportFragmentManager().findFragmentByTag("home");
        home.requestForTopCardList();
        home.requestForTopCardList();
        // Waiting for two scheduler requests ensures both replies have reached their timer setup
        // before time moves.
        TestSupport.waitUntil(() -> timers.get() == 2);
        pager.setCurrentItem(0);
        // Three seconds of TestScheduler time is one tick. Starting from page 0, the pager must
        // end at page 1, not page 2.
        timer.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Reset straight after use so the refreshes below run on the normal schedulers.
        RxJavaPlugins.reset();
        assertEquals(1, pager.getCurrentItem());

        // Pulling down reloads both: with no cards the static card shows.
        JsonArray old1 = server.setNewsSpace("1", new JsonArray());
        JsonArray old2 = server.setNewsSpace("2", new JsonArray());
        try {
            View refresh = main.findViewById(R.id.mRefreshLayout);
            pullDown(refresh);
            TestSupport.waitUntil(() -> news.getAdapter().getItemCount() == 0 && cards.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, main.findViewById(R.id.iv_topcard).getVisibility());

            // No network: a toast, and the page stays as it is.
            shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            pullDown(refresh);
            assertEquals(main.getString(R.string.app_notnet), ShadowToast.getTextOfLatestToast());
        } finally {
            server.setNewsSpace("1", old1);
            server.setNewsSpace("2", old2);
        }
    }

    @Test
    public void helpTileAndRowShowTheHelpContent() {
        StandInServer server = TestSupport.startServer();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.iv_tabusehelp).performClick();
        Intent tile = shadowOf(main).getNextStartedActivity();
        // The My tab row must start the same page with the same extras as the home tile. Comparing
        // the extras' string forms covers every key and value.
        myTab(main).findViewById(R.id.tab_usehelp).findViewById(R.id.rl_tab).performClick();
        Intent row = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTitleWeb.class.getName(), row.getComponent().getClassName());
        // weburl carries a request name rather than a URL. The page fetches the help body and
        // shows it under the title.
        assertEquals("REQUEST_HELP", row.getStringExtra("weburl"));
        assertEquals(tile.getExtras().toString(), row.getExtras().toString());

        Activity help = Robolectric.buildActivity(ActivityTitleWeb.class, tile).setup().get();
        assertEquals("使用帮助", text(help, R.id.tv_title_name));
        WebView wv = help.findViewById(R.id.wv);
        TestSupport.waitUntil(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("<h3>使用帮助</h3>"));

        // Emptying space 4 makes the same intent end in the failure toast, so space 4 feeds the
        // help body.
        JsonArray old = server.setNewsSpace("4", new JsonArray());
        try {
            Robolectric.buildActivity(ActivityTitleWeb.class, tile).setup();
            TestSupport.waitUntil(() -> "获取页面信息失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setNewsSpace("4", old);
        }
    }

    @Test
    public void privacyAboutUsAndCallUs() {
        TestSupport.startServer();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.tv_private_tim).performClick();
        Intent fromLogin = shadowOf(login).getNextStartedActivity();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View my = myTab(main);
        my.findViewById(R.id.tv_private_tim).performClick();
        Intent fromMy = shadowOf(main).getNextStartedActivity();
        // The privacy links on the login screen and on the My tab must open the same page, which
        // loads the URL held in R.string.sec_anouce.
        for (Intent privacy : new Intent[]{fromLogin, fromMy}) {
            assertEquals(ActivityNewsWeb.class.getName(), privacy.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(ActivityNewsWeb.class, privacy).setup().get();
            assertEquals("隐私声明", text(page, R.id.tv_title_name));
            assertEquals(page.getString(R.string.sec_anouce), shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        }

        my.findViewById(R.id.tab_aboutus).findViewById(R.id.rl_tab).performClick();
        Activity about = Robolectric.buildActivity(ActivityAboutUs.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("V2.3.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        my.findViewById(R.id.iv_callus).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.calls_phone), dial.getData().toString());
        main.findViewById(R.id.iv_tabcallsus).performClick();
        // filterEquals compares action, data, type, class and categories but not extras, so the
        // home tile dials the same number as the My tab.
        assertTrue(dial.filterEquals(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void settingsOffersNewerVersionAndDownloadsItWithPermission() throws Exception {
        StandInServer server = TestSupport.startServer();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        myTab(main).findViewById(R.id.tab_settings).findViewById(R.id.rl_tab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
        View download = settings.findViewById(R.id.btn_download);
        TestSupport.waitUntil(() -> download.getVisibility() == View.VISIBLE);
        File apk = new File(Environment.getExternalStorageDirectory(), "app.apk");

        // Without storage permission the click only asks for it.
        download.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Index 1 of the requested permissions must be the storage write permission. No toast and
        // no file show the download did not start.
        assertTrue(shadowOf(settings).getLastRequestedPermission().requestedPermissions[1].endsWith("WRITE_EXTERNAL_STORAGE"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(!apk.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.performClick();
        // After the grant, the download writes app.apk under external storage and toasts its
        // absolute path.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.settings_download_success, apk.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("version 2.3.6"));

        // The server's version is not newer: no download button.
        int old = server.setVersionCode(235);
        try {
            ActivitySettings same = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
            TextView state = same.findViewById(R.id.tv_newversion);
            // The status text arrives with the version reply, so any text at all means the reply
            // has been handled.
            TestSupport.waitUntil(() -> state.length() > 0);
            assertEquals(same.getString(R.string.settings_latest_version), state.getText().toString());
            assertEquals(View.GONE, same.findViewById(R.id.btn_download).getVisibility());
        } finally {
            server.setVersionCode(old);
        }
    }

    @Test
    public void intentOnlyPages() {
        // The page URL is built from the running server's origin.
        String url = TestSupport.startServer().origin() + "/pay.html";
        Activity pay = Robolectric.buildActivity(ActivityPayWeb.class, new Intent().putExtra("weburl", url)).setup().get();
        assertEquals(pay.getString(R.string.payhtml_title), text(pay, R.id.tv_title_name));
        assertEquals(url, shadowOf((WebView) pay.findViewById(R.id.wv)).getLastLoadedUrl());

        ActivityNewsWebNotitle page = Robolectric.buildActivity(ActivityNewsWebNotitle.class,
                new Intent().putExtra("weburl", url)).setup().get();
        WebView wv = page.webView;
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        WebViewClient client = shadowOf(wv).getWebViewClient();
        // WeChat links go to the WeChat app; h5.ymdx.cn: links get a scheme and load here; others load as usual.
        assertTrue(client.shouldOverrideUrlLoading(wv, request("weixin://wap/pay?prepayid=1")));
        Intent weixin = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", weixin.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(wv, request("h5.ymdx.cn:8080/pay")));
        assertEquals("http://h5.ymdx.cn:8080/pay", shadowOf(wv).getLastLoadedUrl());
        // A link under the page's own origin is not overridden and starts nothing.
        assertTrue(!client.shouldOverrideUrlLoading(wv, request(url + "?next")));
        assertNull(shadowOf(page).getNextStartedActivity());
        // Without the WeChat app the link is dropped, through either callback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(wv, request("weixin://wap/pay?prepayid=2")));
        assertTrue(client.shouldOverrideUrlLoading(wv, "weixin://wap/pay?prepayid=3"));

        // WXEntryActivity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    private static void pullDown(View layout) {
        // A down at y 10, moves to 40 and then twice to 900, then an up, all at x 100 and 50 ms
        // apart. This makes a drag long enough to trigger the refresh, and two seconds of idling
        // let its posted work run.
        float[] ys = {10, 40, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View myTab(ActivityMain main) {
        // Selecting the tab and idling lets the fragment transaction commit before the fragment
        // tagged "myself" is looked up.
        main.findViewById(R.id.rb_myself).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("myself").getView();
    }

    private static WebResourceRequest request(String url) {
        // The newer shouldOverrideUrlLoading overload takes a request. Only getUrl carries test
        // data; the other answers describe a main-frame GET made with a gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
