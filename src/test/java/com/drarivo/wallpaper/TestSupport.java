package com.drarivo.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.ui.activity.MainActivity;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import standin.StandIn;

/**
 * What the job tests share: the stand-in server, and running the main looper while the app's
 * background requests and threads finish.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server on 127.0.0.1:80 unless it already answers. */
    public static void startServer() throws Exception {
        StandIn.ensureRunning();
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on with real time so that
     * delayed posts and animations come due; fails after 20 seconds with what was awaited.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Drops the singletons the classes keep in their static field "instance": Robolectric keeps
     * static fields from one test to the next, while each test has a new Application.
     */
    public static void forgetInstances(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The bytes the stand-in server answers for the URL. */
    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Installs a package with a launcher activity, which it returns. */
    public static ComponentName installApp(String packageName) {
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
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(details);
        packages.addIntentFilterForActivity(details, filter);
    }

    /** Lets the time pass with the main looper running (the app drops taps that come too soon). */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("the time to pass", () -> System.currentTimeMillis() > end);
    }

    /** Waits for the next activity the app starts (the newest first) and takes its intent. */
    public static Intent nextStartedActivity() {
        waitUntil("a started activity",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the app from its launcher as the host does: the splash screen, then the MainActivity
     * it starts (the splash paused, stopped and destroyed behind it), waiting until the single view
     * shows the first daily wallpaper from the server.
     */
    public static MainActivity startMainScreen() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] started = new Intent[1];
        waitUntil("the splash to start the main screen",
                () -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        splash.pause().stop().destroy();
        View single = main.findViewById(R.id.sing_box);
        waitUntil("the first daily wallpaper", () -> {
            ImageView image = single.findViewById(R.id.content_img);
            return image != null && image.getDrawable() != null;
        });
        return main;
    }
}
