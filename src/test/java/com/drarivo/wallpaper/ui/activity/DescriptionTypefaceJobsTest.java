package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.torberio.fontsdk.Constant;
import com.torberio.fontsdk.bean.Font;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * E2 and E3: the description typeface screen, as the description editor starts it for request
 * 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class DescriptionTypefaceJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    /** The font SDK keeps its folders in statics: point them at this test's mounted storage. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Constant.flashpathConfig();
    }

    /** E2: a font of the hot tab downloads on a tap; the next tap chooses it and gives result 10002. */
    @Test
    public void aServerFontDownloadsAndIsChosen() {
        SettingDescriptionTypefaceActivity activity = open();
        ListView hot = hotList(activity);
        hot.getChildAt(0).findViewById(R.id.card_left).performClick();
        TestSupport.waitUntil("the download", () -> activity.getString(R.string.font_click_to_use).equals(
                ((TextView) hot.getChildAt(0).findViewById(R.id.txt_info_left)).getText().toString()));
        hot.getChildAt(0).findViewById(R.id.card_left).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(10002, shadowOf(activity).getResultCode());
        Font font = (Font) shadowOf(activity).getResultIntent().getSerializableExtra("font");
        assertEquals("qingya", font.getFontKey());
        assertTrue(new File(font.getZhLocalPath()).exists());
        assertEquals("qingya", AppSettings.getInstance(activity).getSelectedFont());
    }

    /** E3: without the Font Manager app, its button queues the app's apk download. */
    @Test
    public void fontManagerButtonDownloadsTheApp() {
        SettingDescriptionTypefaceActivity activity = open();
        hotList(activity).findViewById(R.id.btn_download_font_manager).performClick();

        File apk = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/FontManager_sdk8d8e8cf8f9fdd472.apk");
        TestSupport.waitUntil("the Font Manager apk", () -> apk.length() > 0);
    }

    /** E3: where the Font Manager app is installed, its button opens it. */
    @Test
    public void fontManagerButtonOpensTheInstalledApp() {
        SettingDescriptionTypefaceActivity activity = open();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.torberio.font";
        packages.installPackage(info);
        ComponentName main = new ComponentName("com.torberio.font", "com.torberio.font.MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        hotList(activity).findViewById(R.id.btn_download_font_manager).performClick();

        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    private static SettingDescriptionTypefaceActivity open() {
        return Robolectric.buildActivity(SettingDescriptionTypefaceActivity.class,
                new Intent().putExtra("extra_enter_from_locker", false)).setup().get();
    }

    /** The hot tab's list, once the server's fonts are in it and laid out. */
    private static ListView hotList(SettingDescriptionTypefaceActivity activity) {
        ListView hot = (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView().findViewById(R.id.list_view);
        TestSupport.waitUntil("the hot fonts", () -> hot.getAdapter().getCount() > 1 && hot.getChildCount() > 1);
        return hot;
    }
}
