/*
 * Keeps WebViewActivity's progress bar and nav buttons in step with page loads, and routes each
 * clicked link: mail links to a send intent, same-host links back into the WebView, and all other
 * links to a view intent.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvinex.util.log.Logger;

class WebViewNavClient extends WebViewClient{
    final WebViewActivity activity;

    WebViewNavClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A page can finish loading after the activity starts closing, so the UI updates are
        // skipped in that case.
        if(!this.activity.isFinishing()) {
            this.activity.updateProgress(100.0F);
            this.activity.setProgressVisible(false);
            this.activity.updateNavButtons();
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.error("shouldOverrideUrlLoading url=" + url);
        // A small value shows the bar as started before any real progress arrives.
        this.activity.updateProgress(2.0F);
        this.activity.setProgressVisible(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matches "mailto:" anywhere in the url, not only as the scheme.
        if(url.contains("mailto:")) {

            try {
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                // If the intent cannot be started, the error is ignored and the current page
                // stays.
                this.activity.startActivity(intent);
            } catch (Throwable e) {
                ;
            }
        } else if(this.activity.url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(this.activity.url).getHost())) {
            view.loadUrl(url);
        } else {
            // A link to another site opens in the browser, away from this page's bridges.
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (Throwable e) {
                ;
            }
        }

        // Returning true in every branch stops the WebView loading links itself, so same-host
        // links load only through the explicit loadUrl call.
        return true;
    }
}
