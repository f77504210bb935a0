/*
 * Tests the share panel that a tap on the current wallpaper opens, and the shares it sends.
 * openSharePanel and tapTarget drive the panel; shares are observed through the static lists
 * WXAPIFactory.SENT_REQUESTS and StatusesAPI.UPLOADED. Tests note a list's size before tapping and
 * read new entries from that index, so each test sees only what it added. Activity starts are
 * found with nextStarted, which drains the shadow's queue until it sees the wanted class.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.image.StringUtil;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The share panel the main screen opens on a tap on the wallpaper, and its shares to WeChat,
 * Weibo and other apps.
 */
public class ShareJobsTest extends AppTestBase {

    /** Starts the main screen and taps the wallpaper, which opens the share panel. */
    static MainActivity openSharePanel() {
        MainActivity main = TestSupport.startMainScreen();
        // The fragment is fetched by method name through executeMethod, which returns an Object,
        // hence the cast.
        SingleFragment fragment = (SingleFragment) main.wallpaperView.executeMethod("getCurrImageFragment");
        TestSupport.tap(fragment.getView());
        // shareView is null until the panel is first built.
        TestSupport.waitUntil("the share panel", () -> main.shareView != null && main.shareView.isShareShown());
        return main;
    }

    /**
     * Taps a target of the panel's grid: 0 download, 1 preview, 2 nice, 3 locker, 4 WeChat,
     * 5 Moments, 6 Weibo, 7 other apps.
     */
    static void tapTarget(MainActivity main, int position) {
        GridView grid = main.shareView.findViewById(R.id.share_preview_grid);
        // Positions map to laid-out children, so the grid must hold more than position children;
        // target 7 waits for 8.
        TestSupport.waitUntil("the share targets", () -> grid.getChildCount() > position);
        TestSupport.tap(grid.getChildAt(position).findViewById(R.id.share_icon));
    }

    /** Installs a WeChat client that declares the given open SDK level. */
    static void installWechat(int sdkLevel) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        // The level is stored as application meta-data on a package installed only in the shadow
        // package manager.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", sdkLevel);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The panel shows its targets and the date and description toggles; each toggle saves its
     * choice and moves its text on the image; a tap outside hides the panel.
     */
    @Test
    public void tapOnImageOpensSharePanel() {
        MainActivity main = openSharePanel();
        GridView grid = main.shareView.findViewById(R.id.share_preview_grid);
        // All eight targets listed in tapTarget are present.
        assertEquals(8, grid.getAdapter().getCount());
        AppSettings settings = AppSettings.getInstance(main);
        View single = main.wallpaperView.getEveryDayShownViewController();
        View dateBtn = main.shareView.findViewById(R.id.share_with_date_text_btn);
        View descBtn = main.shareView.findViewById(R.id.share_with_desc_text_btn);
        assertEquals(View.VISIBLE, dateBtn.getVisibility());
        // The separate date and description toggles show, and the combined one stays hidden.
        assertEquals(View.GONE, main.shareView.findViewById(R.id.share_with_all_text_btn).getVisibility());
        boolean withDate = settings.isShareOrDownloadWithDate();
        assertEquals(withDate, dateBtn.isSelected());
        TestSupport.tap(dateBtn);
        assertEquals(!withDate, settings.isShareOrDownloadWithDate());
        View dateBox = single.findViewById(R.id.date_box);
        // A toggle that turns a part off slides it left: with the date on at first, the tap stores
        // false and the date box ends with a negative translationX.
        TestSupport.waitUntil("the date to follow its toggle", () -> (dateBox.getTranslationX() < 0) == withDate);
        boolean withDesc = settings.isShareOrDownloadWithDesc();
        TestSupport.tap(descBtn);
        assertEquals(!withDesc, settings.isShareOrDownloadWithDesc());
        View descText = single.findViewById(R.id.desc_text);
        TestSupport.waitUntil("the description to follow its toggle", () -> (descText.getTranslationX() < 0) == withDesc);
        // A tap on the preview box hides the panel, after which the image returns to scale 1 with
        // date and description back in place.
        TestSupport.tap(main.shareView.findViewById(R.id.share_preview_box));
        TestSupport.waitUntil("the panel to hide", () -> !main.shareView.isShareShown());
        TestSupport.waitUntil("the wallpaper back with its date and description", () -> single.getScaleX() == 1
                && dateBox.getTranslationX() == 0 && descText.getTranslationX() == 0);
        assertTrue(main.previewView == null || !main.previewView.isPreviewShown());
    }

    /**
     * A WeChat chat and Moments each get a request with the shared image file and its
     * thumbnail.
     */
    @Test
    public void shareToWechatChatAndMoments() {
        installWechat(0x21020001);
        MainActivity main = openSharePanel();
        // Requests at before and before+1 must be the chat and the Moments sends, so the loop
        // expects scene 0 and then scene 1.
        int before = WXAPIFactory.SENT_REQUESTS.size();
        tapTarget(main, 4);
        TestSupport.waitUntil("the chat request", () -> WXAPIFactory.SENT_REQUESTS.size() > before);
        tapTarget(main, 5);
        TestSupport.waitUntil("the Moments request", () -> WXAPIFactory.SENT_REQUESTS.size() > before + 1);
        for (int scene = 0; scene < 2; scene++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(before + scene);
            assertEquals(scene, req.scene);
            // Each request carries a path to an existing image file and thumbnail bytes.
            assertTrue(new File(((WXImageObject) req.message.mediaObject).imagePath).isFile());
            assertNotNull(req.message.thumbData);
        }
    }

    /** Waits for the app to start an activity of the class, or a chooser when it is Intent. */
    static Intent nextStarted(Activity activity, Class<?> target) {
        Intent[] found = new Intent[1];
        TestSupport.waitUntil("the start of " + target.getSimpleName(), () -> {
            Intent intent;
            // Unmatched intents are taken from the queue and dropped, so only the first match is
            // kept; && binds tighter than ||, so with target Intent.class any ACTION_CHOOSER
            // intent matches.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(target.getName())
                        || target == Intent.class && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Without a Weibo session the Weibo stand-in logs in (and the app signs up silently), then
     * the edit screen counts the text and publishes it with the picture.
     */
    @Test
    public void shareToWeibo() {
        MainActivity main = openSharePanel();
        tapTarget(main, 6);
        Intent intent = nextStarted(main, ShareEditActivity.class);
        // The share sets up a valid Weibo session before the edit screen opens.
        assertTrue(AccessTokenKeeper.readAccessToken(main).isSessionValid());
        TestSupport.waitUntil("the silent signup", () -> UserInfoStore.getInstance(main).getUserInfo() != null);
        assertEquals("Weibo", UserInfoStore.getInstance(main).getUserInfo().getLoginType());
        ShareEditActivity edit = Robolectric.buildActivity(ShareEditActivity.class, intent).setup().get();
        EditText input = edit.findViewById(R.id.input_text);
        TextView counter = edit.findViewById(R.id.share_num_text);
        // The counter shows wordLimit minus the display width of the prefilled text; with a limit
        // of 140 and a width of 30 it reads 110.
        assertEquals(String.valueOf(edit.wordLimit - StringUtil.displayWidth(input.getText().toString())), counter.getText().toString());
        assertNotNull(edit.shareBitmap);
        int before = StatusesAPI.UPLOADED.size();
        TestSupport.tap(edit.findViewById(R.id.publish_btn));
        // Publishing adds one status whose text begins with the input and then finishes the edit
        // screen.
        TestSupport.waitUntil("the Weibo status", () -> StatusesAPI.UPLOADED.size() > before);
        assertTrue(StatusesAPI.UPLOADED.get(before).startsWith(input.getText().toString()));
        assertTrue(edit.isFinishing());
    }

    /** The chooser offers the image with the description, the lead-in and the app's one link. */
    @Test
    public void shareToOtherApps() {
        MainActivity main = openSharePanel();
        tapTarget(main, 7);
        Intent chooser = nextStarted(main, Intent.class);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is the quoted description, the share_pic_url lead-in and the app link with its
        // tracking parameters.
        assertEquals("“晚霞把天空染成了橘子汽水的颜色。”——今日壁纸" + main.getString(R.string.share_pic_url)
                + "http://app.example?utm_source=android_wallpaper&utm_campaign=referral&utm_medium=other", text);
        assertEquals(text.indexOf("http://"), text.lastIndexOf("http://"));
    }
}
