/*
 * Checks the in-house analytics path against the upload endpoint, which the test reads back with a
 * plain GET. The stored helper counts events waiting in DatabaseManager2, get fetches what the
 * server has received, and count tallies a marker in that text. PostSettings moves the last-post
 * time and the delay so each event falls inside or outside the upload interval. Assertions compare
 * values before and after each step, since the database and server may already hold events.
 */
package com.garvinex.sdk.analytics;

import static com.drarivo.wallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;
import com.garvinex.sdk.analytics.storage.DatabaseManager2;
import com.garvinex.sdk.analytics.storage.PostSettings;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

/**
 * The daily change's events go to Umeng's replacement and to the in-house SDK, which keeps
 * them in its database while the upload interval runs and sends the batch to the analytics
 * server when the next session starts or the interval is over.
 */
public class AnalyticsJobsTest extends AppTestBase {

    /**
     * The quotes make a match need the whole JSON string; without them SUCC would also match
     * inside ENV's name.
     */
    private static final String ENV = "\"auto_change_paper_succ_env\"";
    private static final String SUCC = "\"auto_change_paper_succ\"";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void autoChangeEventsAreKeptThenUploadedAtTheNextSession() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set up before the daily change runs.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Setting the last post to now keeps the following events inside the interval, so they are
        // stored rather than sent.
        PostSettings.setLastPostDataTime(app, System.currentTimeMillis());
        String sentBefore = get();
        int storedBefore = stored();

        // A daily change records its network and its success, within the upload interval.
        app.sendBroadcast(new Intent(app.getPackageName() + "_alarm_receiver_intent"));
        // Idling runs the receiver's main-thread work for the alarm broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        // The change is expected to store exactly two events: its network and its success.
        waitUntil("both events kept in the database", () -> stored() == storedBefore + 2);
        String umeng = new String(Files.readAllBytes(new File(app.getFilesDir(), MobclickAgent.LOG_FILE).toPath()),
                StandardCharsets.UTF_8);
        // The same two names must also be in the Umeng log file.
        assertTrue(umeng.contains(ENV) && umeng.contains(SUCC));

        // Starting the splash begins a new session, which sends the stored batch.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // An empty store means the batch was uploaded and its rows deleted.
        waitUntil("the batch uploaded and deleted", () -> stored() == 0);
        String sent = get();
        // The server's counts must have grown for both names, not merely be non-zero.
        assertTrue(count(sent, ENV) > count(sentBefore, ENV) && count(sent, SUCC) > count(sentBefore, SUCC));
    }

    @Test
    public void eventsWithinTheIntervalAreKeptAndTheFirstAfterItSendsThemAll() throws Exception {
        // A random mark lets the server count only this run's events.
        String mark = UUID.randomUUID().toString();
        PostSettings.setPostDataDelay(app, 30 * 1000L);
        PostSettings.setLastPostDataTime(app, System.currentTimeMillis());
        int before = stored();
        SessionTracker.trackEventWithParams(app, "test", "first", new HashMap<>(Collections.singletonMap("mark", mark)));
        waitUntil("the first event kept", () -> stored() == before + 1);

        // 31 s ago is 1 s past the 30 s delay, so this second event sends both stored events.
        PostSettings.setLastPostDataTime(app, System.currentTimeMillis() - 31 * 1000L);
        SessionTracker.trackEventWithParams(app, "test", "second", new HashMap<>(Collections.singletonMap("mark", mark)));
        waitUntil("both sent and deleted", () -> count(get(), mark) == 2 && stored() == 0);
    }

    private int stored() {
        return DatabaseManager2.getInstance(app).getAnalysisModels().size();
    }

    private static int count(String text, String part) {
        // The limit -1 keeps trailing empty strings, so the number of pieces minus one is the
        // number of occurrences; for example, "a,b," split on "," gives 3 pieces, 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private static String get() {
        // Reads the endpoint's whole response as UTF-8 text.
        try (InputStream in = new URL("http://analytics.example/api/log/upload/").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Wrapped as an AssertionError so a failed fetch fails the test even from inside a
            // waitUntil lambda.
            throw new AssertionError(e);
        }
    }
}
