/*
 * Drives wallpaper setting on the main screen under Robolectric, reading results from the shadow
 * WallpaperManager's recorded bitmap, toasts, started activities and application broadcasts. Each
 * test sets up the device before starting the main screen: beSamsung gives a brand and a gallery
 * activity that accepts ACTION_ATTACH_DATA for file JPEGs, ContributeJobsTest.onWifi gives a Wi-Fi
 * network, and goOffline removes the active network. Tests then open the preview through the share
 * panel with openPreview and press buttons found by their visible text with tapText. The stored
 * target from setPaperDesktopLock (0 both, 1 home only, 2 lock only) decides which outputs are
 * expected. Results arrive asynchronously, so checks go through TestSupport.waitUntil rather than
 * plain asserts.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.customview.UpdateAlertDialog;
import com.drarivo.wallpaper.ui.widget.PullDownHintDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Setting the wallpaper from the main screen against the stand-in server: the preview's set
 * button, the target choice, the display method screen, the preview itself and the daily update
 * prompt.
 */
public class SetWallpaperJobsTest extends AppTestBase {

    /** A fresh install with its storage mounted. */
    @Before
    public void setUp() throws Exception {
        // setFailuresShowTheirToasts builds on this mounted baseline, removing the state for one
        // step and restoring it itself.
        TestSupport.mountStorage();
    }

    /** On a mobile network the set asks first; then the double-width crop becomes the wallpaper. */
    @Test
    public void setFromPreviewAsksOnMobileThenSetsTheWallpaper() {
        MainActivity main = TestSupport.startMainScreen();
        openPreview(main);
        tapText(main.previewView, R.string.preview_set_wallpaper);

        // No onWifi call precedes this test, so the set stops at the mobile-network confirmation;
        // its positive button is what lets the set continue.
        AlertDialog noWifi = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(noWifi);
        noWifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The set finishes off the main thread, so the success toast is polled for instead of
        // asserted at once.
        TestSupport.waitUntil("the success toast", () -> main.getString(R.string.setting_wallpaper_succ).equals(TestSupport.latestToast()));

        // The home bitmap is twice the screen width by the screen height; on a 480 by 800 screen
        // that is 960 by 800.
        Bitmap home = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int w = main.getResources().getDisplayMetrics().widthPixels;
        assertEquals(2 * w, home.getWidth());
        assertEquals(main.getResources().getDisplayMetrics().heightPixels, home.getHeight());
        // Both widget sizes must have been told, matched by the suffix of their broadcast action.
        assertTrue(broadcastActions().stream().anyMatch(a -> a.endsWith("_appwidget_DateDescAppWidgetProvider")));
        assertTrue(broadcastActions().stream().anyMatch(a -> a.endsWith("_appwidget_DateDescAppWidgetProviderSmall")));
    }

    /**
     * The set's failures, with no wallpaper set: without storage the set says there is no SD card; an
     * image gone from the server warns that the download failed; offline, with the shown image gone
     * from the cache, setting fails.
     */
    @Test
    public void setFailuresShowTheirToasts() {
        // Wi-Fi is set here so none of the three failures stops at the mobile-network prompt.
        ContributeJobsTest.onWifi(RuntimeEnvironment.getApplication());
        MainActivity main = TestSupport.startMainScreen();
        openPreview(main);
        // Storage is removed after the preview has opened, and the no-SD-card toast is asserted
        // without waiting, so that check happens at the tap itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tapText(main.previewView, R.string.preview_set_wallpaper);
        assertEquals(main.getString(R.string.download_wallpaper_no_sd_card), TestSupport.latestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The current model's image URL now points at an image the server does not have, so the
        // download fails.
        main.getCurrModel().setImgUrl("http://lab.wallpaper.example/media/wp/gone.jpg");
        tapText(main.previewView, R.string.preview_set_wallpaper);
        TestSupport.waitUntil("the download warning", () -> main.getString(R.string.download_paper_fail_warn_str).equals(TestSupport.latestToast()));

        // The delete must succeed, which proves the shown image was on disk before it went;
        // offline, it cannot be fetched again.
        goOffline();
        assertTrue(main.getCurrImageFragment().getImageFile().delete());
        tapText(main.previewView, R.string.preview_set_wallpaper);
        TestSupport.waitUntil("the failure toast", () -> main.getString(R.string.setting_wallpaper_fail).equals(TestSupport.latestToast()));
        // None of the three failures recorded a home wallpaper.
        assertNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /**
     * The target rule on a phone with a lock screen setter: home only (1) sets the home screen and
     * tells the widgets; both (0) also hands the image to the lock screen setter (lock only: see the next Samsung case).
     */
    @Test
    public void targetDecidesHomeAndLockScreen() {
        // The brand and gallery must exist before the main screen starts, and Wi-Fi avoids the
        // mobile prompt.
        beSamsung();
        ContributeJobsTest.onWifi(RuntimeEnvironment.getApplication());
        MainActivity main = TestSupport.startMainScreen();
        // Target 1 means home only.
        AppSettings.getInstance(main).setPaperDesktopLock(1);
        openPreview(main);
        tapText(main.previewView, R.string.preview_set_wallpaper);
        TestSupport.waitUntil("the success toast", () -> main.getString(R.string.setting_wallpaper_succ).equals(TestSupport.latestToast()));
        assertNotNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        TestSupport.waitUntil("the widgets to be told", () -> broadcastActions().stream().anyMatch(a -> a.endsWith("_appwidget_DateDescAppWidgetProviderSmall")));
        // No activity was started, so the lock screen gallery was left out of a home-only set.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Clears the bitmap recorded by the first set, so the non-null check below proves the
        // second set wrote the home screen again.
        ShadowWallpaperManager.reset();
        AppSettings.getInstance(main).setPaperDesktopLock(0);
        tapText(main.previewView, R.string.preview_set_wallpaper);
        // A one-element array lets the lambda store the intent it polled, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the gallery's lock screen chooser",
                () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The started activity is a wrapper whose EXTRA_INTENT carries the ACTION_ATTACH_DATA
        // request for the gallery.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) started[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertNotNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /**
     * On a Samsung phone an upward drag on the single view sets the shown wallpaper; with the
     * target home-only it sets nothing, and a downward drag still opens the settings panel.
     */
    @Test
    public void upwardDragSetsTheWallpaperWhereTheTargetAllows() {
        beSamsung();
        ContributeJobsTest.onWifi(RuntimeEnvironment.getApplication());
        MainActivity main = TestSupport.startMainScreen();
        // An upward drag of 400 pixels from the vertical middle of the single view.
        View single = main.findViewById(R.id.sing_box);
        TestSupport.drag(single, single.getHeight() / 2f, -400);
        TestSupport.waitUntil("the wallpaper", () -> shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        // After a reset and a home-only target, the same drag must set nothing.
        ShadowWallpaperManager.reset();
        AppSettings.getInstance(main).setPaperDesktopLock(1);
        TestSupport.drag(single, single.getHeight() / 2f, -400);
        // The absence of a result cannot be polled for, so a fixed pause gives any set time to
        // happen before the null check.
        TestSupport.pause();
        assertNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // A downward drag still opens the pull-down panel under the home-only target.
        TestSupport.drag(single, single.getHeight() / 2f, 400);
        assertTrue(main.pullDownView.isPullDown());
    }

    /** On a Samsung phone "lock screen only" is stored, and the next set goes to the gallery's lock screen alone. */
    @Test
    public void lockOnlyChoiceIsStoredAndUsedBySet() {
        beSamsung();
        ContributeJobsTest.onWifi(RuntimeEnvironment.getApplication());
        MainActivity main = TestSupport.startMainScreen();
        // The set-target row is visible under the brand beSamsung sets.
        View row = main.pullDownView.findViewById(R.id.pulldown_set_paper_warn_text);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PullDownHintDialog);
        // The row was clicked moments earlier, so the dialog's option waits out the rapid-click
        // guard first.
        tapAfterGuard(dialog.findViewById(R.id.pulldown_set_paper_only_lock));
        // Lock only is stored as 2.
        assertEquals(2, AppSettings.getInstance(main).getPaperDesktopLock());
        TestSupport.waitUntil("the dialog to close", () -> !dialog.isShowing());

        openPreview(main);
        tapText(main.previewView, R.string.preview_set_wallpaper);
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the gallery's lock screen chooser",
                () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent attach = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach request is aimed at the gallery's lock screen activity registered by
        // beSamsung.
        assertEquals("com.sec.android.gallery3d.app.LockScreen", attach.getComponent().getClassName());
        // Lock only leaves the home screen untouched and sends no widget broadcast at all.
        assertNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(broadcastActions().stream().anyMatch(a -> a.contains("_appwidget_")));
    }

    /** On a Meizu phone the display method row opens its screen; one screen is stored and the app restarts. */
    @Test
    public void displayMethodIsStoredAndTheAppRestarts() {
        // Under this brand the display method row is shown.
        ShadowBuild.setBrand("Meizu");
        MainActivity main = TestSupport.startMainScreen();
        View row = main.pullDownView.findViewById(R.id.wallpaper_display_method_box);
        assertEquals(View.VISIBLE, row.getVisibility());
        tapAfterGuard(row);
        // The started intent is replayed into a real activity; setup runs it through create, start
        // and resume.
        WallpaperDisplayActivity display = Robolectric.buildActivity(WallpaperDisplayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // Choosing the vertical screen raises a confirmation; idling the main looper runs the work
        // its positive button posts.
        display.findViewById(R.id.wallpaper_display_vertical_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both stored flags become false after the choice.
        assertFalse(AppSettings.getInstance(main).isWallpaperDisplayMethodDefault());
        assertFalse(AppSettings.getInstance(main).isSamungHuaweiSetting());
        Intent restart = shadowOf(display).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // The restart goes to the splash screen with FLAG_ACTIVITY_CLEAR_TOP set, so activities
        // above it are cleared.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * The preview shows the launcher icons over the wallpaper with set and download buttons;
     * the NiceApp icon opens About when NiceApp is absent, and a tap on the screen closes it.
     */
    @Test
    public void previewShowsIconsOpensAboutAndClosesOnTap() {
        MainActivity main = TestSupport.startMainScreen();
        openPreview(main);
        assertEquals(View.VISIBLE, main.previewBox.getVisibility());
        // find returns null when no view shows the text, so these asserts prove both buttons
        // exist.
        assertNotNull(find(main.previewView, R.string.preview_set_wallpaper));
        assertNotNull(find(main.previewView, R.string.share_to_download));

        // The icon's label view sits directly in the GridView; its position there is what
        // performItemClick needs to reach the item listener.
        View niceApp = find(main.previewView, R.string.about_nice_app_zh);
        GridView icons = (GridView) niceApp.getParent();
        int position = icons.getPositionForView(niceApp);
        icons.performItemClick(niceApp, position, icons.getItemIdAtPosition(position));
        // About opens because the NiceApp package is not installed in the test package manager.
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((View) icons.getParent()).performClick();
        // A click on the grid's parent closes the preview; its visibility changes after the tap,
        // so it is polled.
        TestSupport.waitUntil("the preview to close", () -> main.previewView.getVisibility() == View.GONE);
        assertFalse(main.previewView.isPreviewShown());
    }

    /**
     * With the online config's threshold of 3 and daily update never set, the third successful
     * set offers daily update; confirming it turns daily update on.
     */
    @Test
    public void thirdSetOffersDailyUpdate() {
        ContributeJobsTest.onWifi(RuntimeEnvironment.getApplication());
        MainActivity main = TestSupport.startMainScreen();
        // The set only reads the threshold after the online config arrives, so the test waits for
        // the value 3 first.
        TestSupport.waitUntil("the online config", () -> "3".equals(MobclickAgent.getConfigParams(main, "set_paper_succ_count_to_show_alert")));
        // A stored count of 2 makes this set the third success, which reaches the threshold.
        AppSettings.getInstance(main).setSetPaperSuccCount(2);
        openPreview(main);
        tapText(main.previewView, R.string.preview_set_wallpaper);

        TestSupport.waitUntil("the daily update prompt", () -> ShadowDialog.getLatestDialog() instanceof UpdateAlertDialog);
        assertEquals(3, AppSettings.getInstance(main).getSetPaperSuccCount());
        // Confirming the prompt turns on daily update and its Wi-Fi-only option.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(AppSettings.getInstance(main).isEveryDayUpdate());
        assertTrue(AppSettings.getInstance(main).isEveryDayOnlyWifi());
    }

    /** Opens the share panel by tapping the image, then the preview from its PREVIEW target. */
    static void openPreview(MainActivity main) {
        // SaveWallpaperJobsTest.openSharePanel opens the panel; the preview target follows once
        // the rapid-click guard has passed.
        SaveWallpaperJobsTest.openSharePanel(main);
        tapAfterGuard(find(main.shareView, R.string.share_to_preview));
        // previewView stays null until the preview is first built, hence the null check before
        // isPreviewShown.
        TestSupport.waitUntil("the preview", () -> main.previewView != null && main.previewView.isPreviewShown());
    }

    /** Taps the view showing the text, then lets the app's work run. */
    static void tapText(View root, int textId) {
        // find returns null when the text is not shown, and this click then throws a
        // NullPointerException.
        find(root, textId).performClick();
        // The condition is true at once, so this gives only the settling of a single waitUntil
        // pass; slow results such as toasts need their own wait.
        TestSupport.waitUntil("the tap's work", () -> true);
    }

    /**
     * findViewsWithText matches views whose text contains the string, ignoring case, and the first
     * in traversal order is returned, or null when none matches.
     */
    static View find(View root, int textId) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, root.getContext().getString(textId), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps once the app's rapid-click guard (800 ms, real time) has passed since the last tap. */
    static void tapAfterGuard(View view) {
        // 850 ms is 50 ms past the guard's 800 ms; the real clock is used, so the test truly waits
        // about that long.
        long due = System.currentTimeMillis() + 850;
        TestSupport.waitUntil("the rapid-click guard", () -> System.currentTimeMillis() > due);
        view.performClick();
    }

    /**
     * The actions of every broadcast sent through the application so far, in send order; the list
     * is rebuilt on each call, so polls see new broadcasts.
     */
    static List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /**
     * With no active network info the app reads the device as offline.
     */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** A Samsung phone whose gallery sets the lock screen image. */
    static void beSamsung() {
        // The filter needs ACTION_ATTACH_DATA, the default category, the file scheme and
        // image/jpeg so that an attach request for a local JPEG resolves to the gallery.
        ShadowBuild.setBrand("samsung");
        ComponentName gallery = new ComponentName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.LockScreen");
        IntentFilter filter = new IntentFilter(Intent.ACTION_ATTACH_DATA);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        try {
            filter.addDataType("image/jpeg");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception for a malformed type; a fixed valid type
            // makes that unreachable, so it becomes an AssertionError.
            throw new AssertionError(e);
        }
        // The activity is registered before its filter, and the filter is what lets intent
        // resolution find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
    }
}
