/*
 * DownloadListener for WebViewActivity that uses only the URL and starts an ACTION_VIEW intent for
 * it.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the web page to the system, which opens the link in the browser or
 * the matching app.
 */
class WebDownloadListener implements DownloadListener {

    final WebViewActivity activity;

    WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // The WebView itself downloads nothing; the user agent, MIME type and length are not
        // passed on.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
