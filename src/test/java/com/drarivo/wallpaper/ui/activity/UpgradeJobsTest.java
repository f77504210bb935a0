package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.umeng.analytics.MobclickAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app upgrade (F8): the online config offers a newer version, the upgrade dialog shows, the
 * download starts, or "next time" stores the version to skip.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    private static Application fetchOnlineConfig() {
        Application app = RuntimeEnvironment.getApplication();
        MobclickAgent.updateOnlineConfig(app);
        TestSupport.waitUntil("the online config", () -> !MobclickAgent.getConfigParams(app, "last_ver_code").isEmpty());
        return app;
    }

    @Test
    public void checkForUpdatesShowsTheNewVersionAndDownloadsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = fetchOnlineConfig();
        UsJobsTest.pastClickGuard();
        UsActivity activity = Robolectric.buildActivity(UsActivity.class).setup().get();
        activity.findViewById(R.id.us_upgrade_box).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView desc = dialog.findViewById(R.id.upgrade_text);
        assertEquals(MobclickAgent.getConfigParams(app, "update_desc").replace("\n", ""), desc.getText().toString().replace("\n", ""));
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        TestSupport.waitUntil("the install of the new version", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void nextTimeStoresTheSkippedVersion() {
        Application app = fetchOnlineConfig();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Intent offer = new Intent("UpgradeApp_" + app.getPackageName());
        offer.putExtra("apk_url", MobclickAgent.getConfigParams(app, "apk_url"));
        offer.putExtra("update_desc", MobclickAgent.getConfigParams(app, "update_desc"));
        offer.putExtra("last_ver_code", 2);
        offer.putExtra("is_update_handle", false);
        app.sendBroadcast(offer);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.next_time), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppSettings.getInstance(app).getIgnoreVersionCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
