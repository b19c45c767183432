package com.example.hotstarguide5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {
    /**
     * The other.app row sets k_banner to appnext while this row's is facebook, so reading the
     * wrong row would change AdsTypeBanner.
     */
    private static final String CONFIG = "{\"other.app\": {\"k_banner\": \"appnext\"},"
            + " \"com.example.hotstarguide5\": {\"admob_appid\": \"app-1\", \"fb_app_id\": \"fb-1\","
            + " \"admob_banner\": \"banner-1\", \"admob_ineterstitial\": \"inter-1\", \"admob_native\": \"native-1\","
            + " \"fb_banner\": \"fb-banner-1\", \"fb_interstitial\": \"fb-inter-1\", \"fb_native\": \"fb-native-1\","
            + " \"k_native_banner\": \"google\", \"k_banner\": \"facebook\", \"k_Inter\": \"google\","
            + " \"k_native_advance\": \"facebook\", \"privacy_policy\": \"https://policy.example/\"}}";
    /**
     * Set only by serveConfig; it stays null in tests that serve nothing.
     */
    private HttpServer server;

    /** Serves the text as the config. */
    private void serveConfig(String json) throws Exception {
        // AdsConfigServer.start reads its rows from a Path, so the text goes through a file.
        Path file = Files.createTempFile("ads", ".json");
        Files.writeString(file, json);
        server = Launch.serveConfig(file);
    }

    @After
    public void stopServer() {
        // Null when the test served no config, as in the offline case.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void keepsTheRepliedSettingsAndOpensTheStartMenuAfterTheInterstitial() throws Exception {
        serveConfig(CONFIG);
        // setup runs create, start and resume, and the config request goes out during these.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = Launch.nextStarted(splash);

        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // All nine fields are joined in order, so one string shows any value that was missed or
        // swapped.
        assertEquals("app-1 fb-1 banner-1 inter-1 native-1 fb-banner-1 fb-inter-1 fb-native-1 https://policy.example/",
                String.join(" ", SplashActivity.APP_id, SplashActivity.FB_APP_id, SplashActivity.Google_Banner,
                        SplashActivity.Google_inter, SplashActivity.Google_native, SplashActivity.FB_Banner,
                        SplashActivity.FB_inter, SplashActivity.FB_native, SplashActivity.Privacy_Policy));
        // The order is k_native_banner, k_banner, k_Inter and k_native_advance, which become
        // AdsTypeNativeBanner, AdsTypeBanner, AdsTypeInterstial and AdsTypeNative.
        assertEquals("google facebook google facebook", String.join(" ", Global_class.AdsTypeNativeBanner,
                Global_class.AdsTypeBanner, Global_class.AdsTypeInterstial, Global_class.AdsTypeNative));
        assertEquals("k_Inter google: AdMob, then Appnext on its failure",
                "[Please wait ..., Please wait...]", waitDialogs().toString());
    }

    @Test
    public void offlineOpensTheStartMenuAfterThreeSecondsAndFinishes() {
        goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Nothing is started after 2900 ms; the next 200 ms pass the 3000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aReplyWithoutThisPackageOrAFailedRequestStillOpensTheStartMenu() throws Exception {
        // This reply holds no row for the app, so the server answers with an empty result list.
        serveConfig("{\"other.app\": {\"k_banner\": \"google\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(StartActivity.class.getName(), Launch.nextStarted(splash).getComponent().getClassName());
        // With no row, the banner type keeps its reset value.
        assertEquals("", Global_class.AdsTypeBanner);

        // With the server stopped the request fails, and the splash must still lead to the start
        // menu.
        server.stop(0);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), Launch.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashBeforeTheInterstitialRunsNoAdAndOpensNoScreen() throws Exception {
        serveConfig(CONFIG);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls until the reply has set the interstitial type, for at most 600 rounds of idling
        // and a 10 ms sleep.
        for (int i = 0; i < 600 && Global_class.AdsTypeInterstial.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Global_class.AdsGoogle, Global_class.AdsTypeInterstial);

        // The splash is destroyed after the settings arrive but before the interstitial step runs.
        splash.pause().stop().destroy();
        // Ten seconds is more than enough to let any pending delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertEquals("[]", waitDialogs().toString());
    }
}
