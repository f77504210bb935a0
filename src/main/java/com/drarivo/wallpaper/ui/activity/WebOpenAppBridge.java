/*
 * Exposes onOpenAppClick to page JavaScript so a page can open an app by its package name. The app
 * is launched directly if installed; otherwise it is downloaded from a resolved APK url, or else
 * shown in the app market.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garvinex.util.market.AppInfo;
import com.garvinex.util.market.MarketUtils;
import com.drarivo.wallpaper.logic.download.ApkUrlResolver;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;

public class WebOpenAppBridge {

    final WebViewActivity activity;

    public WebOpenAppBridge(WebViewActivity activity) {
        this.activity = activity;
    }


    /**
     * Called from script. An empty or null package name does nothing, and any Throwable along the
     * way is caught so no error reaches the page.
     */
    @JavascriptInterface
    public void onOpenAppClick(String packageName) {
        if(!TextUtils.isEmpty(packageName)) {
            try {
                if(AppInfo.isInstalled(this.activity.getApplicationContext(), packageName)) {
                    this.activity.startActivity(AppInfo.getLaunchIntent(this.activity.getApplicationContext(), packageName));
                } else {
                    // Falls back to the market detail page only when ApkUrlResolver returns an
                    // empty or null url for this package.
                    String apkUrl = ApkUrlResolver.getApkUrl(packageName);
                    if(!TextUtils.isEmpty(apkUrl)) {
                        WallpaperDownloadHelper.openOrShareApp(this.activity.getApplicationContext(), "", apkUrl, packageName, "Download", null);
                    } else {
                        MarketUtils.openMarketDetail(this.activity.getApplicationContext(), packageName);
                    }
                }
            } catch (Throwable e) {
                ;
            }

        }
    }

}
