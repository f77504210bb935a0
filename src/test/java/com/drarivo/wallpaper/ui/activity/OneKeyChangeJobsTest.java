/*
 * Checks the one-key change, reached from the home screen widget, the launcher shortcut or a
 * direct start. Each start sets the next wallpaper of a random list cached in JsonCache and keeps
 * the rest for later starts. Every test begins on a connected wifi network, one second after the
 * last start, so taps are not merged. A changed wallpaper is detected when the system bitmap
 * object differs from the one read before the start. cached() parses the stored list, giving an
 * empty list when none is stored.
 */
package com.drarivo.wallpaper.ui.activity;

import static com.drarivo.wallpaper.TestSupport.waitUntil;
import static com.drarivo.wallpaper.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.logic.download.ShortcutHelper;
import com.drarivo.wallpaper.logic.download.ThrottleGate;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.parser.ImageListParser2;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.ui.appwidget.OneKeyChangeAppWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one-key change widget and the launcher shortcut open OneKeyChangeWallpaperActivity,
 * which sets the next wallpaper of the server's random list and keeps the rest for later taps.
 */
public class OneKeyChangeJobsTest extends AppTestBase {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        network(ConnectivityManager.TYPE_WIFI);
        // Taps less than a second apart count as one.
        Thread.sleep(1000);
    }

    /**
     * Replaces the active network with a connected one of the given type, such as TYPE_WIFI.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void widgetTapSetsTheNextWallpaperOfTheRandomList() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget runs its provider, which attaches the tap action asynchronously, so
        // the test waits for the listener.
        int id = widgets.createWidget(OneKeyChangeAppWidgetProvider.class, R.layout.appwidget_one_key_change);
        waitUntil("the widget's tap action",
                () -> widgets.getViewFor(id).findViewById(R.id.appwidget_one_key_change_box).hasOnClickListeners());
        // An empty stored list makes the change fetch a fresh page from the server.
        JsonCache.getInstance(app).setOneKeyChange("");
        WallpaperManager wm = WallpaperManager.getInstance(app);
        // The bitmap reference is compared, not its pixels, so any newly set wallpaper counts as a
        // change.
        Bitmap before = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);

        widgets.getViewFor(id).findViewById(R.id.appwidget_one_key_change_box).performClick();
        // The click fires a pending intent, and the started activity is recorded only after the
        // main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(OneKeyChangeWallpaperActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // A non-empty cache after the change shows the rest of the fetched list was kept.
        waitUntil("a new wallpaper and the rest of the list kept",
                () -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != before && !cached().isEmpty());
    }

    @Test
    public void shortcutOpensTheOneKeyChange() {
        ShortcutHelper.createShortcut(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The shortcut is installed through a broadcast, and the newest broadcast is taken as the
        // install request.
        Intent install = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(app.getString(R.string.one_key_change_wallpaper), install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(OneKeyChangeWallpaperActivity.class.getName(), shortcut.getComponent().getClassName());

        // The launcher starts it; it finishes at once and the change goes on.
        WallpaperManager wm = WallpaperManager.getInstance(app);
        Bitmap before = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);
        OneKeyChangeWallpaperActivity activity = Robolectric.buildActivity(OneKeyChangeWallpaperActivity.class, shortcut)
                .setup().get();
        // The activity finishes during setup. The wallpaper change continues after it has closed.
        assertTrue(activity.isFinishing());
        waitUntil("a new wallpaper", () -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != before);
    }

    @Test
    public void listIsRefilledWhenFifteenAreLeftAndOtherTapsOnlyToast() throws Exception {
        // Fill the list from the server, then make it sixteen long.
        JsonCache.getInstance(app).setOneKeyChange("");
        changeAndWait();
        // The fetched list is doubled and cut to 16, which needs at least 8 left after the first
        // change. For example, 10 left gives 20, then 16.
        List<ImageModel> sixteen = new ArrayList<>(cached());
        sixteen.addAll(cached());
        sixteen = sixteen.subList(0, 16);
        JsonCache.getInstance(app).setOneKeyChange(ImageListParser2.toJsonString(sixteen));

        Thread.sleep(1000);
        changeAndWait();
        // The first was set; fifteen were left, so a new page was added after them.
        waitUntil("the refilled list", () -> cached().size() > 16);
        // The old second entry must now lead the list, showing the refill went after the remaining
        // items and not before them.
        assertEquals(sixteen.get(1).getId(), cached().get(0).getId());

        // A tap while a change runs only says it is loading.
        Thread.sleep(1000);
        // The gate is on only for this one start, so the next start is not affected by it.
        ThrottleGate.getInstance().setEnabled(true);
        Robolectric.buildActivity(OneKeyChangeWallpaperActivity.class).setup();
        ThrottleGate.getInstance().setEnabled(false);
        assertEquals(app.getString(R.string.one_key_change_wallpaper_loading), latestToast());

        // A tap without network only says so.
        Thread.sleep(1000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next start report no network instead of changing
        // anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(OneKeyChangeWallpaperActivity.class).setup();
        assertEquals(app.getString(R.string.no_network), latestToast());
    }

    /** Taps the one-key change and waits for the new wallpaper. */
    private void changeAndWait() {
        WallpaperManager wm = WallpaperManager.getInstance(app);
        Bitmap before = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Robolectric.buildActivity(OneKeyChangeWallpaperActivity.class).setup();
        waitUntil("a new wallpaper", () -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != before);
    }


    private List<ImageModel> cached() {
        List<ImageModel> list = ImageListParser2.parseImageArray(JsonCache.getInstance(app).getOneKeyChange());
        // The parser gives null for an empty or missing list, and this turns that into an empty
        // list.
        return list == null ? Collections.<ImageModel>emptyList() : list;
    }
}
