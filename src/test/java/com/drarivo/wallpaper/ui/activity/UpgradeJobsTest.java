/*
 * Tests the upgrade offer from three sides. SplashScreenActivity.handleUpgradeMessage decides
 * whether to broadcast an offer, the broadcast with action UpgradeApp_ plus the package name makes
 * the open activity show a dialog, and UsActivity's manual check reads the online config itself.
 * That config lives in the MobclickAgent.CONFIG_PREFS shared preferences, which tests fill through
 * TestSupport.fetchOnlineConfig or write directly. The version to skip lives in AppSettings.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app upgrade: the online config offers a newer version, the upgrade dialog shows, the
 * download starts, or "next time" stores the version to skip.
 */
public class UpgradeJobsTest extends AppTestBase {

    @Test
    public void checkForUpdatesShowsTheNewVersionAndDownloadsIt() throws Exception {
        // The download needs mounted storage.
        TestSupport.mountStorage();
        // Fills the online config that the manual check compares with the installed version.
        Application app = TestSupport.fetchOnlineConfig();
        UsActivity activity = Robolectric.buildActivity(UsActivity.class).setup().get();
        activity.findViewById(R.id.us_upgrade_box).performClick();
        // Runs the check's posted work, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView desc = dialog.findViewById(R.id.upgrade_text);
        // Line breaks are dropped on both sides, so only the words of the description are
        // compared.
        assertEquals(MobclickAgent.getConfigParams(app, "update_desc").replace("\n", ""), desc.getText().toString().replace("\n", ""));
        // The manual check labels its negative button Cancel, unlike the broadcast offer, whose
        // button reads next time.
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        // The install is started on the application context, so it is read from the application's
        // shadow.
        TestSupport.waitUntil("the install of the new version", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The started intent carries the Android package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void nextTimeStoresTheSkippedVersion() {
        Application app = TestSupport.fetchOnlineConfig();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Carries the same extras the splash sends, with is_update_handle false as the splash sets
        // it.
        Intent offer = new Intent("UpgradeApp_" + app.getPackageName());
        offer.putExtra("apk_url", MobclickAgent.getConfigParams(app, "apk_url"));
        offer.putExtra("update_desc", MobclickAgent.getConfigParams(app, "update_desc"));
        offer.putExtra("last_ver_code", 2);
        offer.putExtra("is_update_handle", false);
        // The open AboutActivity receives the broadcast and shows its dialog once the looper runs.
        app.sendBroadcast(offer);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.next_time), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next time stores the offered code, 2, as the version to skip, and starts no download.
        assertEquals(2, AppSettings.getInstance(app).getIgnoreVersionCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The splash offers a version only when it is newer than the installed one, not skipped, and
     * the alert is on; the manual check says when there is no config or no newer version.
     */
    @Test
    public void upgradeOfferRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The splash is only created, not started, so it does not move on; each case calls
        // handleUpgradeMessage directly with the same what code and the config as obj.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        String action = "UpgradeApp_" + app.getPackageName();
        String newer = "{\"last_ver_code\":\"2\",\"apk_url\":\"http://files.example/a.apk\",\"update_desc\":\"新\"}";

        // Version 2 is offered here while version 1 below is not, so the installed code is at
        // least 1 and below 2.
        splash.handleUpgradeMessage(Message.obtain(null, -101, new JSONObject(newer)));
        Intent offer = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).findFirst().orElse(null);
        assertEquals(2, offer.getIntExtra("last_ver_code", 0));
        assertFalse(offer.getBooleanExtra("is_update_handle", true));

        // Cleared so the next four cases can each prove they broadcast nothing.
        shadowOf(app).clearBroadcastIntents();
        // Version 1 is not newer than the installed code.
        splash.handleUpgradeMessage(Message.obtain(null, -101, new JSONObject(newer.replace("\"2\"", "\"1\""))));
        // is_force_upgrade_alert set to false turns the alert off, even for a newer version.
        splash.handleUpgradeMessage(Message.obtain(null, -101, new JSONObject(newer.replace("}", ",\"is_force_upgrade_alert\":\"false\"}"))));
        // Skipping 2 refuses an offer of 2 that would otherwise be valid.
        AppSettings.getInstance(app).setIgnoreVersionCode(2);
        splash.handleUpgradeMessage(Message.obtain(null, -101, new JSONObject(newer)));
        // A response without a version offers nothing.
        splash.handleUpgradeMessage(Message.obtain(null, -101, new JSONObject("{}")));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> action.equals(i.getAction())));

        // Waits until the splash's own config fetch has landed, so it cannot overwrite the
        // preferences cleared on the next line.
        TestSupport.waitUntil("the splash's online config", () -> !MobclickAgent.getConfigParams(app, "last_ver_code").isEmpty());
        app.getSharedPreferences(MobclickAgent.CONFIG_PREFS, 0).edit().clear().commit();
        // An online config with a newer version and no alert key offers it.
        app.getSharedPreferences(MobclickAgent.CONFIG_PREFS, 0).edit().putString("last_ver_code", "3").commit();
        // With no obj, the message reads the stored online config instead; 3 is above the
        // installed code, so it is offered.
        splash.handleUpgradeMessage(Message.obtain(null, -101));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction()) && i.getIntExtra("last_ver_code", 0) == 3));
        // With an empty config, the manual check cannot compare versions and shows the failure
        // toast.
        app.getSharedPreferences(MobclickAgent.CONFIG_PREFS, 0).edit().clear().commit();
        UsActivity us = Robolectric.buildActivity(UsActivity.class).setup().get();
        us.findViewById(R.id.us_upgrade_box).performClick();
        assertEquals(us.getString(R.string.check_app_fail), TestSupport.latestToast());
        // A config version of 1 is not newer, so the second check reports that there is no update.
        app.getSharedPreferences(MobclickAgent.CONFIG_PREFS, 0).edit().putString("last_ver_code", "1").commit();
        TestSupport.pause();
        us.findViewById(R.id.us_upgrade_box).performClick();
        assertEquals(us.getString(R.string.no_app_update), TestSupport.latestToast());
    }
}
