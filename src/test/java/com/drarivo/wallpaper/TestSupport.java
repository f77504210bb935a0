/*
 * Shared helpers for the app's Robolectric tests: resetting static state, waiting on the main
 * looper, starting and closing the main screen, simulating touches and taps, and faking installed
 * packages. Nearly every wait goes through waitUntil. It alternates running the paused main looper
 * with real sleeps, so both posted main-thread work and the app's background threads make
 * progress. startMainScreen stores the screen it builds in a static field. recreateMainScreen and
 * closeMainScreen use that field, so they need a prior startMainScreen, and closeMainScreen clears
 * it.
 */
package com.drarivo.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.ui.activity.MainActivity;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.squareup.otto.Bus;
import com.torberio.fontsdk.Constant;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * What the job tests share: the stand-in server, and running the main looper while the app's
 * background requests and threads finish.
 */
public final class TestSupport {

    /** The main screen the last startMainScreen started, until closeMainScreen closes it. */
    private static ActivityController<MainActivity> mainScreen;

    private TestSupport() {
    }

    /**
     * Makes the app's process-wide state as a new process has it: the singletons that keep the
     * Application they were first made with (each test has a new one), the static click
     * throttles, which would swallow a test's first tap after the previous test's, and the event
     * bus, on which the screens of earlier tests are still registered.
     */
    public static void freshProcess() throws Exception {
        // Every listed class must exist, because Class.forName throws otherwise and fails the
        // setup of every test; a renamed singleton has to be renamed here too.
        String[] singletons = {"com.drarivo.wallpaper.logic.storage.AppSettings",
                "com.drarivo.wallpaper.logic.storage.UserInfoStore", "com.drarivo.wallpaper.logic.storage.JsonCache",
                "com.drarivo.wallpaper.logic.download.BitmapLoader", "com.drarivo.wallpaper.logic.download.ThrottleGate",
                "com.drarivo.download.path.ShareManager", "com.garvinex.resource.ResourceLookup",
                "com.garvinex.sdk.analytics.storage.PreferenceStore", "com.garvinex.sdk.analytics.storage.DatabaseManager2",
                "com.torberio.download.DownloadManager", "com.torberio.download.DownloadDatabase",
                "com.torberio.download.DownloadDataStore", "com.torberio.download.font.FontDownloader"};
        for (String name : singletons) {
            Class<?> type = Class.forName(name);
            // Only static fields typed as the class itself are cleared, which is where each
            // singleton keeps its instance. Other statics keep their values, and the next
            // getInstance builds a new instance with the current Application.
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Each pair names a class and its static long holding the last accepted click time;
        // resetting it to zero makes the next click look long after the previous one.
        String[][] throttles = {{"com.drarivo.wallpaper.logic.image.ClickThrottle", "lastClickTime"},
                {"com.drarivo.wallpaper.logic.image.RapidClickGuard", "lastCallTime"}};
        for (String[] throttle : throttles) {
            Field last = Class.forName(throttle[0]).getDeclaredField(throttle[1]);
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
        // Both maps are private fields of the library's Bus, read by reflection from the app's one
        // shared bus. Clearing them drops every handler and producer registered by earlier tests'
        // screens.
        for (String registry : new String[] {"handlersByType", "producersByType"}) {
            Field handlers = Bus.class.getDeclaredField(registry);
            handlers.setAccessible(true);
            ((Map<?, ?>) handlers.get(BusHolder.getBus())).clear();
        }
    }

    /** Starts the stand-in server on 127.0.0.1:80 unless it already answers. */
    public static void startServer() throws Exception {
        // Called once per test class through AppTestBase, so a server already answering from an
        // earlier class is reused.
        StandIn.ensureRunning();
    }

    /**
     * Mounts the external storage, where the font SDK keeps its fonts, and points the SDK's
     * folders at this test's storage (the SDK keeps them in statics).
     */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Constant.flashpathConfig();
    }

    /** The first view of the type under root, root included, that the condition accepts; else null. */
    public static <T extends View> T findView(View root, Class<T> type, Predicate<T> which) {
        // Depth-first with the parent before its children, so the first match on the earliest
        // branch wins; the condition is only tried on views of the requested type.
        if (type.isInstance(root) && which.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on with real time so that
     * delayed posts and animations come due; fails after 60 seconds with what was awaited.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The 60-second limit counts wall time, not looper time, because the looper clock moves
        // only 20 ms each round.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // idleFor moves the paused main looper's clock 20 ms ahead and runs whatever is due,
            // so delayed posts fire. The condition is checked afterwards, so a result posted to
            // the main thread is seen in the same round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true in the
            // last round still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The real sleep gives the app's background threads time to finish work whose
                // results the looper then delivers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the app from its launcher as the host does: the splash screen, then the MainActivity
     * it starts (the splash paused, stopped and destroyed behind it), waiting until the single view
     * shows the first daily wallpaper from the server.
     */
    public static MainActivity startMainScreen() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // A one-element array lets the lambda, which can only capture effectively final variables,
        // hand out the intent. getNextStartedActivity consumes the intent, so it is kept on the
        // first round that returns one.
        Intent[] started = new Intent[1];
        waitUntil("the splash to start the main screen",
                () -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        // Built from the splash's own intent so MainActivity receives whatever extras the splash
        // put on it; stored for recreateMainScreen and closeMainScreen.
        mainScreen = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        splash.pause().stop().destroy();
        return awaitWallpaper(mainScreen.get(), "the first daily wallpaper");
    }

    /**
     * Rebuilds the main screen from its saved state, as the host does when the phone is rotated,
     * and waits until the rebuilt single view shows its wallpaper.
     */
    public static MainActivity recreateMainScreen() {
        // Needs a prior startMainScreen; otherwise mainScreen is null and this throws.
        return awaitWallpaper(mainScreen.recreate().get(), "the rebuilt single view");
    }

    /** Waits, as what, until the main screen's single view shows its wallpaper; gives the screen. */
    private static MainActivity awaitWallpaper(MainActivity main, String what) {
        // The box is looked up once, but the image view inside it is looked up every round,
        // because it may not exist yet when waiting starts.
        View single = main.findViewById(R.id.sing_box);
        waitUntil(what, () -> {
            ImageView image = single.findViewById(R.id.content_img);
            return image != null && image.getDrawable() != null;
        });
        return main;
    }

    /**
     * A finger dragging the view straight from height fromY by dy pixels (down where dy is
     * positive, up where negative), 20 pixels a move.
     */
    public static void drag(View view, float fromY, int dy) {
        // All events share one down time, and each move's event time is the down time plus the
        // distance covered, one millisecond per pixel. For a dy of -50, moves go to fromY-20 and
        // fromY-40, and the up event lands at fromY-50 at time+70.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // The loop stops at the last multiple of 20 that does not exceed |dy|, so the up event
        // alone carries the exact end point.
        for (int d = 20; d <= Math.abs(dy); d += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + d, MotionEvent.ACTION_MOVE, x, fromY + Integer.signum(dy) * d, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + Math.abs(dy) + 20, MotionEvent.ACTION_UP, x, fromY + dy, 0));
    }

    /** Fetches the online config params from the stand-in server, as the splash screen does. */
    public static Application fetchOnlineConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // The fetch runs in the background; the wait ends once last_ver_code has a non-empty
        // value, which is taken as the sign that the config has arrived.
        MobclickAgent.updateOnlineConfig(app);
        waitUntil("the online config", () -> !MobclickAgent.getConfigParams(app, "last_ver_code").isEmpty());
        return app;
    }

    /** The text of the app's last toast (it shows its own layout), or null before any. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Relies on the app's toast view containing R.id.toast_text; a toast with any other view
        // would throw here.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Closes the main screen that startMainScreen started, as the host does when the app leaves:
     * its views and fragments leave the app's event bus, so a later test's events reach only that
     * test's screen.
     */
    public static void closeMainScreen() {
        // Does nothing when no screen was started or it is already closed, so the base class can
        // call it after every test.
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /**
     * Waits as a user does between two actions, longer than the app's guard against rapid clicks
     * (800 ms).
     */
    public static void pause() {
        // 850 ms, just above the 800 ms guard; waiting through waitUntil keeps the looper running
        // during the pause, unlike a plain sleep.
        long end = System.currentTimeMillis() + 850;
        waitUntil("a pause between taps", () -> System.currentTimeMillis() >= end);
    }

    /** Taps the view as a user does, after a pause. */
    public static void tap(View view) {
        pause();
        view.performClick();
    }

    /** The bytes the stand-in server answers for the URL. */
    public static byte[] fetch(String url) throws Exception {
        // Reads directly from the server, outside the app, to give tests the bytes they expect the
        // app to produce.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Installs a package with a launcher activity, which it returns. */
    public static ComponentName installApp(String packageName) {
        // Installs into the current test's package manager; the launcher filter lets launch-intent
        // lookups find the .Main activity.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
        return main;
    }

    /** Installs an app store: a package whose activity shows market:// details pages. */
    public static void installAppStore(String packageName) {
        installApp(packageName);
        ComponentName details = new ComponentName(packageName, packageName + ".Details");
        // Implicit view intents resolve only to activities with the default category, and the
        // market scheme limits this one to market links.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(details);
        packages.addIntentFilterForActivity(details, filter);
    }

    /** Waits for the next activity the app starts (the newest first) and takes its intent. */
    public static Intent nextStartedActivity() {
        // The wait only peeks, so an activity seen by the condition is not lost; the following
        // call then takes it.
        waitUntil("a started activity",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
