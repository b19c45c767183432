/*
 * Checks StartActivity: where each button leads, back opening the exit question instead of closing
 * the menu, the rate button falling back from the store app to the web page, the banner container
 * following AdsTypeBanner, and the exit screen's two answers. Taps use AppTest.tap, which waits
 * through any ad path until a screen is started. AppTest resets the ad types to empty and the
 * banner ids to null before each test.
 */
package com.example.hotstarguide5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartMenuTest extends AppTest {

    /**
     * A fresh menu on each call, so each banner check sees a newly filled container.
     */
    private static StartActivity startMenu() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        StartActivity menu = startMenu();

        // One menu is tapped in turn, and getNextStartedActivity removes each intent it returns,
        // so each tap sees only its own.
        assertEquals(MainActivity.class.getName(), tap(menu, R.id.start).getComponent().getClassName());
        assertEquals(Main2Activity.class.getName(), tap(menu, R.id.moreapps).getComponent().getClassName());
        assertEquals(ExitActivity.class.getName(), tap(menu, R.id.exit).getComponent().getClassName());
        menu.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Back opens the exit question but leaves the menu running.
        assertFalse(menu.isFinishing());

        Intent privacy = tap(menu, R.id.privacy);
        // A view intent with the page address as its data.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacypolicy.example/", privacy.getDataString());

        Intent share = tap(menu, R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the store page for this app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.hotstarguide5",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() throws Exception {
        StartActivity menu = startMenu();
        // Without resolution checks the store intent starts as it is.
        assertEquals("market://details?id=com.example.hotstarguide5", tap(menu, R.id.rate).getDataString());

        // With no store app, only a browser takes the web page.
        String page = "http://play.google.com/store/apps/details?id=com.example.hotstarguide5";
        // The browser is registered only for the web page, so the store URI still has no handler.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checks on, the store intent finds no handler, and the expected result is the web
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertEquals(page, tap(menu, R.id.rate).getDataString());
    }

    @Test
    public void bannerFollowsItsAdType() {
        // The ids are set first because AdsLoad reads them when the banner loads.
        SplashActivity.Google_Banner = "google-banner-id";
        SplashActivity.FB_Banner = "fb-banner-id";

        Global_class.AdsTypeBanner = Global_class.AdsGoogle;
        LinearLayout banner = startMenu().findViewById(R.id.banner_container);
        // Exactly one child: the banner view added for the AdMob type.
        assertEquals(1, banner.getChildCount());
        assertEquals("google-banner-id", ((com.google.android.gms.ads.AdView) banner.getChildAt(0)).getAdUnitId());

        Global_class.AdsTypeBanner = Global_class.AdsFaceBook;
        banner = startMenu().findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertEquals("fb-banner-id", ((com.facebook.ads.AdView) banner.getChildAt(0)).getPlacementId());

        Global_class.AdsTypeBanner = Global_class.AdsAppNext;
        // The AdsAppNext type leaves banner_container empty.
        assertEquals(0, ((LinearLayout) startMenu().findViewById(R.id.banner_container)).getChildCount());
    }

    /** Records which way the exit screen closed. */
    public static class RecordingExitActivity extends ExitActivity {
        /**
         * Null until one of the two finish methods runs.
         */
        String closedBy;

        @Override
        public void finish() {
            closedBy = "finish";
            super.finish();
        }

        @Override
        public void finishAffinity() {
            closedBy = "finishAffinity";
            super.finishAffinity();
        }
    }

    @Test
    public void exitScreenLeavesTheAppOrReturnsToTheMenu() throws Exception {
        // The intent comes from a real tap, so both exit screens below are built as the menu
        // starts them.
        Intent exit = tap(startMenu(), R.id.exit);
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        RecordingExitActivity no = Robolectric.buildActivity(RecordingExitActivity.class, exit).setup().get();
        no.findViewById(R.id.no).performClick();
        assertEquals("finish", no.closedBy);

        RecordingExitActivity yes = Robolectric.buildActivity(RecordingExitActivity.class, exit).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertEquals("finishAffinity", yes.closedBy);
        // finishAffinity leaves the exit screen itself finishing too.
        assertTrue(yes.isFinishing());
    }
}
