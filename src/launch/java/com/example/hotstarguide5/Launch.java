/*
 * The start: runs the app in its host, Robolectric. It starts the stand-in ad config server
 * (stubs/adsconfig) with the file that -Dconfig names, or its example file, points the config
 * URL's host at it through the JVM's proxy setting, launches the activity that the manifest names
 * as launcher and follows each started activity to the next screen, printing each as it opens,
 * until the start menu shows.
 */
package com.example.hotstarguide5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsconfig.AdsConfigServer;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        HttpServer server = serveConfig(Paths.get(System.getProperty("config", "stubs/adsconfig/ads.json")));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            while (!(screen instanceof StartActivity)) {
                Intent next = nextStarted(screen);
                if (next == null) {
                    System.out.println(screen.getClass().getSimpleName() + " opened no screen in 60 s");
                    return;
                }
                screen = open(next);
                System.out.println("Screen: " + screen.getClass().getSimpleName());
            }
        } finally {
            server.stop(0);
        }
    }

    /** Starts the stand-in config server with the file and points the config URL's host at it. */
    static HttpServer serveConfig(Path file) throws IOException {
        HttpServer server = AdsConfigServer.start(0, file);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the screen's main thread, and lets the network answer, until it starts another. */
    static Intent nextStarted(Activity screen) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
