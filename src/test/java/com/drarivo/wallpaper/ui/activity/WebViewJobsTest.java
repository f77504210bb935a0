package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.garvinex.util.market.AppInfo;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app web view reached from the main screen through the share panel's author link, with
 * its JavaScript bridges, its link handling and its toolbar share.
 */
public class WebViewJobsTest extends AppTestBase {

    /** Opens the web view on the current wallpaper's author link, as the share panel does. */
    static WebViewActivity openAuthorPage(MainActivity main) {
        View picVersionBox = main.shareView.findViewById(R.id.pic_version_box);
        View mergedBox = main.shareView.findViewById(R.id.pic_desc_version_user_box);
        TestSupport.tap(picVersionBox.getVisibility() == View.VISIBLE ? picVersionBox : mergedBox);
        Intent intent = ShareJobsTest.nextStarted(main, WebViewActivity.class);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** The page's script calls share.onShareClick(image) and the user picks a target. */
    static void shareFromPage(WebViewActivity web, String imageUrl, int target) {
        WebShareBridge bridge = (WebShareBridge) shadowOf(web.webView).getJavascriptInterface("share");
        bridge.onShareClick(imageUrl);
        TestSupport.waitUntil("the share dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.tap(dialog.findViewById(target));
    }

    /** The author link opens the web view, whose page shares itself to WeChat. */
    @Test
    public void authorPageSharesToWechat() {
        ShareJobsTest.installWechat(0x21020001);
        MainActivity main = ShareJobsTest.openSharePanel();
        ImageModel image = (ImageModel) main.wallpaperView.executeMethod("getCurrModel");
        WebViewActivity web = openAuthorPage(main);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals(image.getAuthorLink() + "?versionCode=" + AppInfo.getVersionCode(web) + "&userId=0", url);
        int before = WXAPIFactory.SENT_REQUESTS.size();
        shareFromPage(web, image.getImgUrl(), R.id.share_pengyouquan_text);
        TestSupport.waitUntil("the WeChat request", () -> WXAPIFactory.SENT_REQUESTS.size() > before);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(before);
        assertEquals(0, req.scene);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /** The page shared to Qzone after a QQ login and the edit screen. */
    @Test
    public void authorPageSharesToQzone() {
        MainActivity main = ShareJobsTest.openSharePanel();
        ImageModel image = (ImageModel) main.wallpaperView.executeMethod("getCurrModel");
        WebViewActivity web = openAuthorPage(main);
        shareFromPage(web, image.getImgUrl(), R.id.share_qzone_text);
        Intent intent = ShareJobsTest.nextStarted(web, ShareEditActivity.class);
        ShareEditActivity edit = Robolectric.buildActivity(ShareEditActivity.class, intent).setup().get();
        int before = Tencent.QZONE_SHARES.size();
        // The page has no title, so the prefilled text holds no Chinese; the user writes some.
        ((EditText) edit.findViewById(R.id.input_text)).setText("好看的壁纸");
        TestSupport.tap(edit.findViewById(R.id.publish_btn));
        TestSupport.waitUntil("the Qzone share", () -> Tencent.QZONE_SHARES.size() > before);
        Bundle params = Tencent.QZONE_SHARES.get(before);
        assertEquals(shadowOf(web.webView).getLastLoadedUrl(), params.getString("targetUrl"));
        assertTrue(edit.isFinishing());
    }

    /**
     * The URL extras and the appended version and user, mailto links, the open-app bridge for
     * an app that is not installed, and the toolbar share.
     */
    @Test
    public void webViewLinksAndToolbarShare() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("URL", "http://wallpaper.example/wallpaper/android_qa.html?");
        intent.putExtra("Title", "常见问题");
        intent.putExtra("ShowShare", true);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals("http://wallpaper.example/wallpaper/android_qa.html?versionCode="
                + AppInfo.getVersionCode(web) + "&userId=0", url);
        assertEquals("常见问题", web.titleText.getText().toString());

        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "mailto:help@vendor.example"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@vendor.example", mail.getDataString());

        WebOpenAppBridge openApp = (WebOpenAppBridge) shadowOf(web.webView).getJavascriptInterface("openApp");
        openApp.onOpenAppClick("com.example.notinstalled");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.notinstalled", market.getDataString());

        View shareBtn = web.findViewById(R.id.share_btn);
        assertEquals(View.VISIBLE, shareBtn.getVisibility());
        TestSupport.tap(shareBtn);
        Intent send = ShareJobsTest.nextStarted(web, Intent.class).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("常见问题\n" + url, send.getStringExtra(Intent.EXTRA_TEXT));

        // A link on the same site opens in the web view, one to another site in the browser.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://wallpaper.example/about.html"));
        assertEquals("http://wallpaper.example/about.html", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://other.example/page.html"));
        assertEquals("http://wallpaper.example/about.html", shadowOf(web.webView).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/page.html", browser.getDataString());
    }
}
