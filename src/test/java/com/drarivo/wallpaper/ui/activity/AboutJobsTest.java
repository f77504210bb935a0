/*
 * Opens AboutActivity through Robolectric and clicks each of its boxes, checking the activity each
 * click starts. For the id box it also checks the clipboard, the confirmation dialog and the
 * window added afterwards. Every link check opens a new activity, so getNextStartedActivity on
 * that activity sees only that click's intent.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The studio's about page: the website, Weibo, and copying the WeChat id; trying NiceApp is
 * NiceAppJobsTest's.
 */
public class AboutJobsTest extends AppTestBase {

    private static AboutActivity open() {
        // setup runs create, start and resume, so the boxes are laid out and clickable.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void websiteAndWeiboOpenInTheWebView() {
        AboutActivity activity = open();
        activity.findViewById(R.id.about_web_box).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The site link goes to WebViewActivity with tracking parameters in the URL extra.
        assertEquals("http://company.example/?utm_source=wallpaper&utm_campaign=referral&utm_medium=android", web.getStringExtra("URL"));

        activity = open();
        activity.findViewById(R.id.about_weibo_box).performClick();
        Intent weibo = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), weibo.getComponent().getClassName());
        // The second link also opens in WebViewActivity.
        assertEquals("http://weibo.com/exampleapp", weibo.getStringExtra("URL"));

        activity = open();
        activity.findViewById(R.id.about_bri_box).performClick();
        // This box starts a view of the studio's site by its data instead of opening
        // WebViewActivity.
        assertEquals("http://www.studio.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void copyWechatIdThenOpenWechatWithTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        // Installs the messaging package with application info and a launcher activity, so the app
        // finds it installed and can resolve its launch intent.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, launcher);

        AboutActivity activity = open();
        activity.findViewById(R.id.about_weixin_box).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the about_nice_app string resource.
        assertEquals(activity.getString(R.string.about_nice_app), clipboard.getText().toString());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog starts the package's launcher activity once the posted work runs
        // on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(wechat, shadowOf(app).getNextStartedActivity().getComponent());
        // Half a second of looper time lets the delayed guide window be added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // The newest window is the guide; it must carry the system-alert type, which lets it sit
        // above other apps' windows.
        View overlay = views.get(views.size() - 1);
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, ((WindowManager.LayoutParams) overlay.getLayoutParams()).type);
    }
}
