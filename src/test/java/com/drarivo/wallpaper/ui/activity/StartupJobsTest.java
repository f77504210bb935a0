/*
 * Exercises start-up end to end against the server TestSupport runs: launching to the main screen,
 * a first start with no network, and leaving the app with Back. State carries across steps through
 * JsonCache, the process-wide ImageLoader and the shadowed ConnectivityManager, so each test sets
 * what it relies on before it builds the splash. Loading runs off the main thread, so the tests
 * poll with TestSupport.waitUntil instead of asserting at once.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, from the launcher against the stand-in server, and leaving it with
 * Back.
 */
public class StartupJobsTest extends AppTestBase {

    /**
     * The splash caches the global config and the first daily page and hands on to the
     * main screen, laid out from the app's resources, whose daily, hot contribution and
     * photography feeds load from the server; the wallpaper shown came through the image loader
     * that ImageLoaderInitializer set up, with its disk cache in the app's images directory.
     */
    @Test
    public void launcherOpensTheMainScreenWithItsFeeds() {
        MainActivity main = TestSupport.startMainScreen();
        // This label comes from the app's resources, which shows the layout was inflated from
        // them.
        assertEquals("每日", ((TextView) main.findViewById(R.id.grid_every_day_text)).getText().toString());
        ImageView shown = main.findViewById(R.id.sing_box).findViewById(R.id.content_img);
        // A positive bitmap width shows an image was actually decoded, not just an empty drawable
        // set.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() > 0);
        // Set up once per process, the loader keeps the images directory of the first test's app.
        File diskCache = ImageLoader.getInstance().getDiskCache().getDirectory();
        assertTrue(diskCache.getPath().endsWith("zuimei/wallpaper/images"));
        // A non-empty directory shows the loader wrote to its disk cache.
        assertTrue(diskCache.list().length > 0);
        JsonCache cache = JsonCache.getInstance(main);
        // The splash cached both the config, which holds the market list, and the first daily
        // page, which holds wallpaper 101.
        assertTrue(cache.getAppMarket().contains("com.xiaomi.market"));
        assertTrue(cache.getJsonStr().contains("\"id\":101"));
        TestSupport.waitUntil("the hot contribution and photography feeds",
                () -> !main.wallpaperView.getHotContributeList().isEmpty()
                        && !main.wallpaperView.getPhotographyList().isEmpty());
        assertEquals(101, main.wallpaperView.getEveryDayList().getFirst().getId());
        // The current image type starts at 0.
        assertEquals(0, main.wallpaperView.getCurrImageType());
    }

    /** A first start without network shows the retry dialog; retrying online loads. */
    @Test
    public void offlineFirstStartRetriesFromTheDialog() {
        // Emptying the cached page makes this a first start, so the splash has nothing cached to
        // fall back on.
        JsonCache.getInstance(RuntimeEnvironment.getApplication()).setJsonStr("");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored once the dialog shows.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the splash treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestSupport.waitUntil("the retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.network_error), shadowOf(dialog).getMessage().toString());
        // While offline, the splash waits on the dialog and starts nothing.
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);

        // The network has to be back before the retry, because the retry checks it again.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // On this dialog, the negative button is the retry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the main screen",
                () -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The retry fetched the daily page and cached it.
        assertTrue(JsonCache.getInstance(splash).getJsonStr().contains("\"id\":101"));
    }

    /**
     * Back first closes the open share panel, then warns, and a second press within two
     * seconds sends the finish broadcast that ends the app. The server's exit promotes are for
     * apps already installed, so no exit panel comes instead.
     */
    @Test
    public void backClosesThePanelThenExitsOnTheSecondPress() {
        // Installs every app the server's exit promotes name, so none is left to promote and Back
        // goes straight to the exit warning.
        for (String app : new String[] {"com.example.nicecountdown", "com.example.weather", "com.example.notes"}) {
            TestSupport.installApp(app);
        }
        MainActivity main = TestSupport.startMainScreen();
        // Tapping the current wallpaper opens the share panel.
        main.wallpaperView.getCurrFragment().getView().performClick();
        TestSupport.waitUntil("the share panel", () -> main.shareView != null && main.shareView.isShareShown());

        back(main);
        TestSupport.waitUntil("the share panel to close", () -> !main.shareView.isShareShown());
        back(main);
        assertEquals(main.getString(R.string.exit_warn), TestSupport.latestToast());
        assertFalse(main.isFinishing());
        // The third press falls within the two seconds after the warning, so it sends the finish
        // broadcast.
        back(main);
        // Only what is due now runs: the process exit that finish() posts 500 ms later stays queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /** Presses Back after a user's pause. */
    private static void back(MainActivity main) {
        TestSupport.pause();
        // Sends both the down and up events, because a single press arrives as that pair.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
