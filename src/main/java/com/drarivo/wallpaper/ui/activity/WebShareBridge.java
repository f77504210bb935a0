/*
 * Lets page JavaScript request a share. onShareClick posts a ShareRunnable with the given content
 * to the activity's handler2 instead of opening the dialog on the calling thread.
 */
package com.drarivo.wallpaper.ui.activity;

import android.webkit.JavascriptInterface;

public class WebShareBridge {
    final WebViewActivity activity;


    public WebShareBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onShareClick(String content) {
        this.activity.handler2.post(new ShareRunnable(this, content));
    }
}
