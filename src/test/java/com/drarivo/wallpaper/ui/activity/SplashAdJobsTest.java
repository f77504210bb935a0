/*
 * Stores a splash ad as JSON in preferences before each test, then drives the two splash
 * activities under Robolectric's paused main looper, advancing its clock to run the countdown.
 * Every way out is checked through the shadow's started intents, which must name MainActivity and
 * carry FLAG_ACTIVITY_CLEAR_TOP. Tapping the ad must instead open WebViewActivity with the ad's
 * link and title.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.garvinex.util.prefs.PreferencesManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash ads. The ad network's splash answers that it has no ad and goes on to the main
 * screen; the app's own splash ad shows the stored ad with a five-second countdown that the skip
 * button cuts short.
 */
public class SplashAdJobsTest extends AppTestBase {

    /**
     * The stored ad: a tap passes its link_url and title to the web page, and cover_url is the
     * image the skip test waits for.
     */
    private static final String AD = "{\"type\":\"web\",\"title\":\"壁纸征集\","
            + "\"cover_url\":\"http://lab.wallpaper.example/media/gen/720x1280/614385-516395.jpg\","
            + "\"link_url\":\"http://site.example/contribute\"}";

    @Before
    public void storeAd() {
        // Written before each test, so every splash built afterwards finds the same ad under
        // splash_ad_data.
        PreferencesManager.createInstance(RuntimeEnvironment.getApplication()).setString("splash_ad_data", AD);
    }

    @Test
    public void adNetworkSplashWithoutAnAdGoesToMain() {
        GdtAdSplashActivity splash = Robolectric.setupActivity(GdtAdSplashActivity.class);
        // Runs what the splash posted to the main looper, including its hand-off to the main
        // screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertMain(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ownSplashAdCountsDownAndSkipsToMain() {
        CustomAdSplashActivity splash = Robolectric.setupActivity(CustomAdSplashActivity.class);
        TextView skip = splash.findViewById(R.id.skip_view);
        ImageView ad = splash.findViewById(R.id.ad_image);
        int shown = seconds(skip);

        // Advancing the paused clock by two seconds runs two ticks, so the label drops by two; for
        // example, 5 becomes 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(shown - 2, seconds(skip));
        skip.performClick();

        assertMain(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        // The cover loads off the main thread, so the test waits for a bitmap even after the skip.
        TestSupport.waitUntil("the ad's cover", () -> ad.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void ownSplashAdGoesToMainWhenTheCountdownEndsAndOpensItsPageWhenTapped() {
        CustomAdSplashActivity waited = Robolectric.setupActivity(CustomAdSplashActivity.class);
        // Six seconds covers the whole five-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertMain(shadowOf(waited).getNextStartedActivity());

        CustomAdSplashActivity tapped = Robolectric.setupActivity(CustomAdSplashActivity.class);
        tapped.findViewById(R.id.ad_image).performClick();
        // the started intents come back newest first: the ad's page above the main screen
        Intent page = shadowOf(tapped).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://site.example/contribute", page.getStringExtra("URL"));
        assertEquals("壁纸征集", page.getStringExtra("Title"));
        assertMain(shadowOf(tapped).getNextStartedActivity());
    }

    /** The seconds the skip button shows, as in "跳过 4". */
    private static int seconds(TextView skip) {
        String text = skip.getText().toString();
        assertTrue(text, text.startsWith("跳过 "));
        // Parses everything after the three-character prefix as the count; a non-numeric rest
        // throws and fails the test.
        return Integer.parseInt(text.substring(3));
    }

    private static void assertMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Both ways out must set this flag as well as name the main screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
