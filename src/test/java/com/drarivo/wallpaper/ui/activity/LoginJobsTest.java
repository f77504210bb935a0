package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.storage.NiceDao;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login box a gated action opens from the main screen: QQ and Weibo login through the
 * stand-in server's signup, and the follow of the app's Weibo account.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    /** Taps the share panel's nice target, which asks for a login first. */
    static MainActivity openLoginBox() {
        MainActivity main = ShareJobsTest.openSharePanel();
        ShareJobsTest.tapTarget(main, 2);
        TestSupport.waitUntil("the login box", () -> main.loginView != null && main.loginView.isLoginVisible()
                && !main.isAnimating());
        return main;
    }

    /** C7: QQ login signs up, stores the user, sets the push alias, then the nice goes on. */
    @Test
    public void qqLoginFromGatedAction() {
        MainActivity main = openLoginBox();
        ImageModel image = (ImageModel) main.wallpaperView.executeMethod("getCurrModel");
        ShareJobsTest.tap(main.loginView.findViewById(R.id.share_qq_btn));
        UserInfoStore store = UserInfoStore.getInstance(main);
        TestSupport.waitUntil("the nice after the login", () -> NiceDao.isNice(main, image.getId()));
        UserInfoModel user = store.getUserInfo();
        assertEquals("QQ", user.getLoginType());
        assertTrue(user.getUserId() > 0);
        assertTrue(main.getSharedPreferences("mipush", Context.MODE_PRIVATE).getStringSet("aliases", null)
                .contains("android_" + user.getUserId()));
    }

    /** C7 and C8: Weibo login signs up and follows the app's Weibo account. */
    @Test
    public void weiboLoginFollowsAppAccount() {
        MainActivity main = openLoginBox();
        int before = FriendshipsAPI.FOLLOWED.size();
        ShareJobsTest.tap(main.loginView.findViewById(R.id.share_sina_btn));
        TestSupport.waitUntil("the follow", () -> FriendshipsAPI.FOLLOWED.size() > before);
        assertEquals(Long.valueOf(main.getString(R.string.drarivo_sdk_share_user_create_uid)), FriendshipsAPI.FOLLOWED.get(before));
        TestSupport.waitUntil("the Weibo user", () -> UserInfoStore.getInstance(main).getUserInfo() != null);
        assertEquals("Weibo", UserInfoStore.getInstance(main).getUserInfo().getLoginType());
    }

    /** C7: the login box's agreement link opens the agreement page. */
    @Test
    public void agreementLinkOpensWebView() {
        MainActivity main = openLoginBox();
        ShareJobsTest.tap(main.loginView.findViewById(R.id.user_agreement_text));
        Intent intent = ShareJobsTest.nextStarted(main, WebViewActivity.class);
        assertEquals("http://vendor.example/article/69/", intent.getStringExtra("URL"));
    }
}
