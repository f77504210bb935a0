/*
 * Checks the exit promotion from Back press to outcome. Each test installs a chosen pair of the
 * three promoted packages, which decides the first uninstalled entry in the global config and so
 * the app shown. The main screen is then opened and Back is pressed through exitPromote. Each
 * result is read from the latest dialog or from the next started activity via TestSupport. The
 * pauses before each Back press and tap matter, because input close to the previous one is
 * dropped.
 */
package com.drarivo.wallpaper.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.ui.activity.MainActivity;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Back on the main screen shows the exit view with the global config's promoted app (the
 * first one not installed); a tap routes by its download priority: a confirm and the apk download,
 * an installed app store, or the app's web page.
 */
public class ExitPromoteJobsTest extends AppTestBase {

    /**
     * Packages named in the promotions; which of them are installed picks the promotion shown.
     */
    private static final String COUNTDOWN = "com.example.nicecountdown";
    private static final String WEATHER = "com.example.weather";
    private static final String NOTES = "com.example.notes";

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Storage is mounted because the confirmed download writes the apk to a file that the test
        // reads back.
        TestSupport.mountStorage();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void backShowsThePromotedAppAndItsConfirmedDownload() throws Exception {
        // With weather and notes installed, the countdown app is the first one not installed, so
        // it is the one promoted.
        TestSupport.installApp(WEATHER);
        TestSupport.installApp(NOTES);
        View promote = exitPromote();
        // The tap is made only once the promotion's first box is visible.
        TestSupport.waitUntil("the cover", () -> promote.findViewById(R.id.exit_wallpaper_promote_box1)
                .getVisibility() == View.VISIBLE);
        promote.performClick();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否下载倒数日？", shadowOf(confirm).getMessage().toString());
        // Confirming starts the download, whose end is an install intent with the apk MIME type.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = TestSupport.nextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must match the bytes served at the apk URL exactly, so a short or
        // altered download fails.
        assertArrayEquals(TestSupport.fetch("http://apps.example/apk/nicecountdown"),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aStorePromotionOpensAnInstalledStoreAndALinkPromotionItsPage() throws Exception {
        // Countdown and notes installed leaves weather as the first uninstalled promotion.
        TestSupport.installApp(COUNTDOWN);
        TestSupport.installApp(NOTES);
        View promote = exitPromote();
        assertEquals("天气", ((TextView) promote.findViewById(R.id.exit_wallpaper_promote_app_name)).getText().toString());
        // no store installed: the confirm dialog as for a download
        promote.performClick();
        assertEquals("是否下载天气？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // The same view is tapped again after the store appears, so the route is chosen at tap
        // time, not when the view is shown; the pause keeps the second tap from being dropped.
        TestSupport.installAppStore("com.xiaomi.market");
        TestSupport.pause();
        promote.performClick();
        Intent market = TestSupport.nextStartedActivity();
        // The store route opens the market details URI for the promoted package, aimed at the
        // installed store.
        assertEquals("market://details?id=" + WEATHER, market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());

        // Removing notes and installing weather makes notes the first uninstalled app, and its
        // promotion opens a web page instead.
        shadowOf(app.getPackageManager()).removePackage(NOTES);
        TestSupport.installApp(WEATHER);
        exitPromote().performClick();
        Intent page = TestSupport.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://apps.example/app/1097/", page.getStringExtra("URL"));
        assertEquals("便签", page.getStringExtra("Title"));
    }

    /**
     * Starts the app to its main screen, presses Back and returns the shown promotion once it
     * takes taps (taps and Back presses close to the last are dropped).
     */
    private static View exitPromote() {
        MainActivity main = TestSupport.startMainScreen();
        // The pause keeps the Back press from being dropped as too close to start-up.
        TestSupport.pause();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitUntil("the exit view", () -> main.findViewById(R.id.exit_wallpaper_box) != null
                && main.findViewById(R.id.exit_wallpaper_box).isShown());
        View promote = main.findViewById(R.id.exit_wallpaper_promote_box);
        assertEquals(View.VISIBLE, promote.getVisibility());
        // A second pause leaves the caller's first tap accepted.
        TestSupport.pause();
        return promote;
    }
}
