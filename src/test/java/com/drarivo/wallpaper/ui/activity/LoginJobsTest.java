/*
 * Checks the login box that gated buttons of the main screen's settings panel open. openLoginBox
 * starts the main screen logged out, taps a button and waits until the box is settled. Each test
 * then taps a login or link button in the box. It checks what the app then stores or starts: the
 * signed-up user and push alias, the follow of the app's account, and the opened pages.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The login box a gated action of the main screen's settings panel opens: QQ and Weibo login
 * through the stand-in server's signup, the follow of the app's Weibo account, and the box's
 * agreement link.
 */
public class LoginJobsTest extends AppTestBase {

    /** Starts the main screen logged out and taps the settings panel's button, which asks for a login. */
    static MainActivity openLoginBox(int button) {
        MainActivity main = TestSupport.startMainScreen();
        TestSupport.tap(main.findViewById(button));
        // Waiting for the animation to end as well as for visibility means the next tap lands on a
        // box that is fully shown.
        TestSupport.waitUntil("the login box", () -> main.loginView != null && main.loginView.isLoginVisible()
                && !main.isAnimating());
        return main;
    }

    /**
     * The profile button asks for a login; QQ login signs up, stores the server's user, sets
     * the push alias, then the profile editor opens.
     */
    @Test
    public void qqLoginThenEditProfile() {
        MainActivity main = openLoginBox(R.id.server_setting_btn);
        // The QQ button signs up through the server. Only after the user is stored does the
        // profile editor start.
        TestSupport.tap(main.loginView.findViewById(R.id.share_qq_btn));
        ShareJobsTest.nextStarted(main, EditinfoActivity.class);
        UserInfoModel user = UserInfoStore.getInstance(main).getUserInfo();
        assertEquals("QQ", user.getLoginType());
        // Sign-up gives a generated user name that begins with this prefix.
        assertTrue(user.getUserName().startsWith("QQ用户"));
        // The push alias is kept in the "mipush" preferences as "android_" followed by the
        // signed-up user id.
        assertTrue(main.getSharedPreferences("mipush", Context.MODE_PRIVATE).getStringSet("aliases", null)
                .contains("android_" + user.getUserId()));
    }

    /**
     * The contribute button asks for a login; Weibo login signs up, follows the app's
     * Weibo account, closes the login box, then the photo picker opens.
     */
    @Test
    public void weiboLoginFollowsAppAccountThenContribute() {
        MainActivity main = openLoginBox(R.id.contribute_btn);
        // The follow list's size before login gives the index the new follow must take, which is
        // checked below.
        int before = FriendshipsAPI.FOLLOWED.size();
        TestSupport.tap(main.loginView.findViewById(R.id.share_sina_btn));
        // Started activities are consumed one at a time, so this polls until one of them is an
        // ACTION_PICK started for a result.
        TestSupport.waitUntil("the photo picker", () -> {
            IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            return started != null && Intent.ACTION_PICK.equals(started.intent.getAction());
        });
        assertEquals("Weibo", UserInfoStore.getInstance(main).getUserInfo().getLoginType());
        // The box closes on its own after Weibo login, separately from the picker starting, so it
        // is awaited as its own step.
        TestSupport.waitUntil("the login box to close", () -> !main.loginView.isLoginVisible());
        TestSupport.waitUntil("the follow", () -> FriendshipsAPI.FOLLOWED.size() > before);
        // The followed id must be the app account's uid, which is kept as a string resource and
        // parsed here to a Long.
        assertEquals(Long.valueOf(main.getString(R.string.drarivo_sdk_share_user_create_uid)), FriendshipsAPI.FOLLOWED.get(before));
    }

    /** The login box's agreement link opens the agreement page. */
    @Test
    public void agreementLinkOpensWebView() {
        MainActivity main = openLoginBox(R.id.server_setting_btn);
        TestSupport.tap(main.loginView.findViewById(R.id.user_agreement_text));
        Intent intent = ShareJobsTest.nextStarted(main, WebViewActivity.class);
        // The agreement page is opened by passing its url in the "URL" extra of the web view
        // activity.
        assertEquals("http://vendor.example/article/69/", intent.getStringExtra("URL"));
    }
}
