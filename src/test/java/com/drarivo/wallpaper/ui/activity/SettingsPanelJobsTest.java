/*
 * Tests the pull-down settings panel of the main screen under Robolectric. Switches are clicked
 * and awaited with toggle, and their effects are read from AppSettings, shared preferences, the
 * shadow alarm manager and the services and activities the shadows recorded. Brand and
 * manufacturer shadows, and preferences written before startMainScreen, decide which branches the
 * panel takes when it starts. Buttons that follow one another are spaced with TestSupport.pause.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.brixd.wallpager.R;
import com.brixd.wallpaper.ui.service.WallpaperAlarmService;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.download.PermissionSettingsHelper;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.widget.AutoUpdateDialog;
import com.garvinex.common.feedback.ConversationActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/**
 * The settings in the main screen's pull-down panel: the daily auto-change and push
 * switches, the MIUI permission guide, feedback and rating and the widget how-to.
 */
public class SettingsPanelJobsTest extends AppTestBase {

    /** Clicks the switch as the user does and waits for its slide to end in the new state. */
    private static void toggle(CompoundButton button) {
        // A click that never flips the state leaves the wait unsatisfied, so a switch the app
        // refuses to move fails here.
        boolean before = button.isChecked();
        button.performClick();
        TestSupport.waitUntil("the switch to slide", () -> button.isChecked() != before);
    }

    /**
     * Turning daily change on starts WallpaperAlarmService and schedules one wake-up alarm;
     * turning it off stops the same service and leaves no alarm.
     */
    @Test
    public void dailyAutoChangeOnSetsTheAlarmOffCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestSupport.startMainScreen();
        CompoundButton everyDay = main.findViewById(R.id.every_day_update_wallpaper_switch_btn);
        View onlyWifi = main.findViewById(R.id.every_day_update_wallpaper_only_wifi_switch_text);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The switch shows checked while daily update is off, so its checked state is the reverse
        // of the setting; the Wi-Fi-only row is disabled while off.
        assertTrue("off shows checked", everyDay.isChecked());
        assertFalse(onlyWifi.isEnabled());

        toggle(everyDay);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.brixd.wallpaper.ui.service.WallpaperAlarmService", service.getComponent().getClassName());
        // The default of true makes this assert prove the extra was sent and was false.
        assertFalse(service.getBooleanExtra(WallpaperAlarmService.EXTRA_BY_CHECK, true));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger time, read in GMT+8, must fall before 04:00 and lie within the next
        // 86,400,000 ms; a trigger at 02:30 the next night passes both.
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertTrue(at.get(Calendar.HOUR_OF_DAY) < 4);
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() < 24 * 3600 * 1000L);
        assertTrue(AppSettings.getInstance(app).isEveryDayUpdate());
        assertTrue(onlyWifi.isEnabled());

        // Clicking the Wi-Fi-only row flips both the stored value and the row's selected state.
        boolean wifiOnly = AppSettings.getInstance(app).isEveryDayOnlyWifi();
        onlyWifi.performClick();
        assertEquals(!wifiOnly, AppSettings.getInstance(app).isEveryDayOnlyWifi());
        assertEquals(!wifiOnly, onlyWifi.isSelected());

        toggle(everyDay);
        // The stopped service has the same component that was started.
        assertEquals(service.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(AppSettings.getInstance(app).isEveryDayUpdate());
        assertFalse(onlyWifi.isEnabled());
    }

    /**
     * The push switch is also inverted, unchecked while push is on; each toggle updates the
     * setting and the Daily entry in the topics set of the mipush preferences.
     */
    @Test
    public void dailyPushSwitchSubscribesTheTopicAndStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestSupport.startMainScreen();
        CompoundButton push = main.findViewById(R.id.daily_push_switch);
        assertFalse("on by default, shown unchecked", push.isChecked());

        toggle(push);
        assertFalse(AppSettings.getInstance(app).isDailyPushSwitch());
        assertFalse(app.getSharedPreferences("mipush", 0).getStringSet("topics", null).contains("Daily"));

        toggle(push);
        assertTrue(AppSettings.getInstance(app).isDailyPushSwitch());
        assertTrue(app.getSharedPreferences("mipush", 0).getStringSet("topics", null).contains("Daily"));
    }

    /**
     * With this brand and manufacturer, turning on daily change raises AutoUpdateDialog, whose
     * positive button opens the permission editor and then the guide on top of it.
     */
    @Test
    public void autoChangeOnMiuiGuidesToThePermissionEditor() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = TestSupport.startMainScreen();
        toggle(main.findViewById(R.id.every_day_update_wallpaper_switch_btn));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog instanceof AutoUpdateDialog);
        // Drains activities already started, so the next one read must come from the dialog's
        // button.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("the dialog to close", () -> !dialog.isShowing());
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.getAction());
        // The editor is aimed at this app by its uid.
        assertEquals(app.getApplicationInfo().uid, editor.getIntExtra("extra_package_uid", -1));

        Intent[] guide = new Intent[1];
        // The guide is started through the application rather than the main screen, and later, so
        // it is polled on the application's shadow.
        TestSupport.waitUntil("the guide over the editor", () -> (guide[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MiuiSettingActivity.class.getName(), guide[0].getComponent().getClassName());
        assertEquals(1, guide[0].getIntExtra("type", 0));
        MiuiSettingActivity page = Robolectric.buildActivity(MiuiSettingActivity.class, guide[0]).setup().get();
        ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Building the guide and clicking its root content view must finish it.
        assertTrue("a tap closes the guide", page.isFinishing());
    }

    /**
     * Where the permission guide leads: MIUI V6 to its security center with the V6 guide, other
     * makers to the general settings.
     */
    @Test
    public void permissionGuideByMiuiVersionAndMaker() {
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        // The version name v6 is written under that key before the helper runs, and it selects the
        // security center branch.
        AppSettings.getInstance(app).putString("ro.miui.ui.version.name", "v6");
        UsActivity activity = Robolectric.buildActivity(UsActivity.class).setup().get();
        PermissionSettingsHelper.openPermissionSettings(activity);
        assertEquals("com.miui.securitycenter", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // peek leaves the guide's intent in the queue for getNextStartedActivity to take.
        TestSupport.waitUntil("the V6 guide", () -> shadowOf(app).peekNextStartedActivity() != null);
        MiuiSettingActivity guide = Robolectric.buildActivity(MiuiSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The V6 text view is part of the guide built from that intent.
        assertTrue(guide.findViewById(R.id.miui_v6_text) != null);

        // With another manufacturer the same helper falls back to the general settings action.
        ShadowBuild.setManufacturer("Meizu");
        PermissionSettingsHelper.openPermissionSettings(activity);
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void feedbackShowsTheReplyDotAndRatingOpensTheMarketOrTheWeb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stored conversation with a developer reply is what makes the reply dot visible at
        // start.
        app.getSharedPreferences("umeng_feedback", 0).edit()
                .putString("conversation", "[{\"type\":\"dev_reply\",\"content\":\"已修复\",\"datetime\":1}]").commit();
        MainActivity main = TestSupport.startMainScreen();
        View dot = main.findViewById(R.id.feedback_new_img);
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.feedback_btn).performClick();
        assertEquals(ConversationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening feedback hides the dot.
        assertEquals(View.GONE, dot.getVisibility());

        // Spaces the clicks apart before each rating or feedback button.
        TestSupport.pause();
        main.findViewById(R.id.support_good_btn).performClick();
        // With no app resolving market links the rating opens the web page.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/app/1095/?platform=2", web.getStringExtra("URL"));

        // Once an app answers VIEW on the market scheme with the default category, rating builds a
        // market details link for this package and pins it to that app.
        ComponentName market = new ComponentName("com.xiaomi.market", "com.xiaomi.market.ui.AppDetailActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(market);
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(market, details);
        TestSupport.pause();
        main.findViewById(R.id.support_good_btn).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        assertEquals("com.xiaomi.market", rate.getPackage());

        TestSupport.pause();
        // The negative button leads to the feedback conversation.
        main.findViewById(R.id.support_negative_btn).performClick();
        assertEquals(ConversationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The widget how-to row opens its article in WebViewActivity, with a URL and a title from
     * appwidget_direction_str3.
     */
    @Test
    public void widgetHowToOpensItsArticle() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        main.findViewById(R.id.appwidget_date_desc_text).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://app.example/article/62/?utm_source=android_wallpaper&utm_medium=qa&utm_campaign=referral", article.getStringExtra("URL"));
        assertEquals(main.getString(R.string.appwidget_direction_str3), article.getStringExtra("Title"));
    }
}
