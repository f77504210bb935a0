/*
 * Checks the locker ad preview, which shows a server wallpaper with the current clock, date and
 * description, and checks its OK button. Each test builds the preview through start, which writes
 * the served image into the cache directory and passes its path to the activity. The first test
 * runs with no store and no locker installed, so OK downloads the apk named by the online config.
 * The second installs a store and then the locker, and checks that OK routes first to the store
 * and then to the app.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The locker ad. The lock-screen preview shows the wallpaper with the clock, the date and the
 * description; its OK button launches the locker app, opens it in an installed app store, or
 * downloads its apk.
 */
public class LockerAdJobsTest extends AppTestBase {

    /**
     * The locker's package: the store details link must name it, and installing it switches the OK
     * button to a launch.
     */
    private static final String LOCKER = "com.drarivo.suite.lockscreen";

    private Application app;

    /**
     * Storage must be mounted and the online config fetched before any test, because the download
     * test reads nicelocker_download_url from that config.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.mountStorage();
        app = TestSupport.fetchOnlineConfig();
    }

    @Test
    public void previewShowsTheLockScreenAndOkDownloadsTheLocker() throws Exception {
        // The clock is read before the activity starts, so the shown minute may be one later than
        // this one.
        String time = new SimpleDateFormat("HHmm", Locale.ENGLISH).format(new Date());
        LockerAdActivity locker = start("云很低的时候，风也变得温柔。");

        TextView hours = locker.findViewById(R.id.time1_text);
        TextView minutes = locker.findViewById(R.id.time2_text);
        assertEquals(time.substring(0, 2), hours.getText().toString());
        // Allows the minute to move on during setup. For example, 12:07 read and 12:08 shown gives
        // 1 and passes. A wrap from 59 to 00 gives -59, which also passes.
        assertTrue(Integer.parseInt(minutes.getText().toString()) - Integer.parseInt(time.substring(2)) <= 1);
        String[] months = locker.getResources().getStringArray(R.array.month_zh);
        // Format "M" yields 1 to 12, so subtracting one indexes the month array; March gives "3"
        // and index 2.
        String month = months[Integer.parseInt(new SimpleDateFormat("M", Locale.ENGLISH).format(new Date())) - 1];
        assertTrue(((TextView) locker.findViewById(R.id.date_text)).getText().toString().startsWith(month + " "));
        assertEquals("云很低的时候，风也变得温柔。", ((TextView) locker.findViewById(R.id.desc_text)).getText().toString());
        assertTrue(((ImageView) locker.findViewById(R.id.image_selection)).getDrawable() instanceof BitmapDrawable);

        locker.findViewById(R.id.ok_text).performClick();
        // With no store and no locker installed, OK starts an apk install. Its file must hold
        // exactly the bytes served at the configured download url.
        Intent install = TestSupport.nextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(TestSupport.fetch(MobclickAgent.getConfigParams(app, "nicelocker_download_url")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void okOpensAnInstalledStoreAndLaunchesAnInstalledLocker() throws Exception {
        // The server's global config is loaded into the promote settings before the preview is
        // built.
        PromoteParser.parsePromoteConfig(app, new String(TestSupport.fetch("http://lab.wallpaper.example/api/global_config/v2"),
                StandardCharsets.UTF_8));
        // With a store installed, OK opens a details link for the locker aimed at that store's
        // package.
        TestSupport.installAppStore("com.xiaomi.market");

        LockerAdActivity locker = start("");
        locker.findViewById(R.id.ok_text).performClick();
        Intent market = TestSupport.nextStartedActivity();
        assertEquals("market://details?id=" + LOCKER, market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());

        // Once the locker is installed, the same preview's OK launches its package instead of
        // opening the store.
        TestSupport.installApp(LOCKER);
        TestSupport.pause();
        locker.findViewById(R.id.ok_text).performClick();
        assertEquals(LOCKER, TestSupport.nextStartedActivity().getComponent().getPackageName());
    }

    /** The preview for a wallpaper file from the server and its description. */
    private LockerAdActivity start(String desc) throws Exception {
        // The activity takes a local file path in the "imgUrl" extra, so the served image is saved
        // to the cache directory first.
        File image = new File(app.getCacheDir(), "locker.jpg");
        Files.write(image.toPath(), TestSupport.fetch("http://lab.wallpaper.example/media/gen/1080x1920/a1c4fd-c2e9fb.jpg"));
        Intent intent = new Intent(app, LockerAdActivity.class).putExtra("imgUrl", image.getPath())
                .putExtra("imageDesc", desc);
        return Robolectric.buildActivity(LockerAdActivity.class, intent).setup().get();
    }
}
