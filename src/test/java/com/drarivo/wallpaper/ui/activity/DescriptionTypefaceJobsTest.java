package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;
import com.torberio.fontsdk.bean.Font;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The description typeface screen, opened from the main screen's description editor
 * for request 10001.
 */
public class DescriptionTypefaceJobsTest extends AppTestBase {

    @Before
    public void freshProcess() throws Exception {
        TestSupport.mountStorage();
    }

    /**
     * A font of the hot tab shows in its preview typeface and downloads on a tap; the next tap
     * chooses it, and the main screen's description redraws in it.
     */
    @Test
    public void aServerFontDownloadsAndIsChosen() {
        MainActivity main = TestSupport.startMainScreen();
        SettingDescriptionTypefaceActivity activity = open(main);
        ListView hot = hotList(activity);
        TestSupport.waitUntil("the font's preview", () -> {
            TextView name = hot.getChildAt(0).findViewById(R.id.txt_typeface_left);
            return name.getTypeface() != null && "3001.dat".equals(shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
        });
        hot.getChildAt(0).findViewById(R.id.card_left).performClick();
        TestSupport.waitUntil("the download", () -> activity.getString(R.string.font_click_to_use).equals(
                ((TextView) hot.getChildAt(0).findViewById(R.id.txt_info_left)).getText().toString()));
        hot.getChildAt(0).findViewById(R.id.card_left).performClick();
        TestSupport.waitUntil("the choice", activity::isFinishing);

        assertEquals(10002, shadowOf(activity).getResultCode());
        Font font = (Font) shadowOf(activity).getResultIntent().getSerializableExtra("font");
        assertEquals("qingya", font.getFontKey());
        assertEquals("qingya", AppSettings.getInstance(activity).getSelectedFont());

        shadowOf(main).receiveResult(activity.getIntent(), 10002, shadowOf(activity).getResultIntent());
        String typeface = new File(font.getZhLocalPath()).getName();
        TextView overlay = (TextView) main.wallpaperView.findViewById(R.id.desc_text);
        assertEquals(typeface, shadowOf(overlay.getTypeface()).getFontDescription().getFamilyName());
        TextView editor = TestSupport.findView(main.modifyDescView, ZMDescriptionTextView.class, v -> true);
        assertEquals(typeface, shadowOf(editor.getTypeface()).getFontDescription().getFamilyName());
    }

    /** A font whose row shows another font by the time its download ends still turns downloaded. */
    @Test
    public void aFontDownloadedAfterItsRowWasReusedTurnsDownloaded() {
        ListView hot = hotList(open(TestSupport.startMainScreen()));
        hot.getChildAt(0).findViewById(R.id.card_left).performClick();
        // The list binds the row to another font, as when the user scrolls away.
        hot.getChildAt(0).findViewById(R.id.txt_info_left).setTag(hot.getAdapter().getItem(1));
        TestSupport.waitUntil("the download", () -> ((Font) hot.getAdapter().getItem(0)).isDownloaded());
    }

    /** Without the Font Manager app, its button queues the app's apk download. */
    @Test
    public void fontManagerButtonDownloadsTheApp() {
        SettingDescriptionTypefaceActivity activity = open(TestSupport.startMainScreen());
        hotList(activity).findViewById(R.id.btn_download_font_manager).performClick();

        File apk = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/FontManager_sdk8d8e8cf8f9fdd472.apk");
        TestSupport.waitUntil("the Font Manager apk", () -> apk.length() > 0);
    }

    /** Where the Font Manager app is installed, its button opens it. */
    @Test
    public void fontManagerButtonOpensTheInstalledApp() {
        SettingDescriptionTypefaceActivity activity = open(TestSupport.startMainScreen());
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

    /** Opens the typeface screen from the description editor, as the host does for request 10001. */
    private static SettingDescriptionTypefaceActivity open(MainActivity main) {
        DescriptionJobsTest.openEditor(main);
        String entry = main.getString(R.string.font_title);
        TestSupport.findView(main.modifyDescView, TextView.class, v -> entry.equals(v.getText().toString())).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10001, started.requestCode);
        return Robolectric.buildActivity(SettingDescriptionTypefaceActivity.class, started.intent).setup().get();
    }

    /** The hot tab's list, once the server's fonts are in it and laid out. */
    private static ListView hotList(SettingDescriptionTypefaceActivity activity) {
        ListView hot = (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView().findViewById(R.id.list_view);
        TestSupport.waitUntil("the hot fonts", () -> hot.getAdapter().getCount() > 1 && hot.getChildCount() > 1);
        return hot;
    }
}
