/*
 * Forwards page-load progress to the activity's progress display and grants more application cache
 * when a page runs out.
 */
package com.drarivo.wallpaper.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        this.activity.updateProgress(progress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the required amount each time. For example, a page that needs 5 MB gets a
        // 10 MB quota, which leaves room before the next request.
        quotaUpdater.updateQuota(requiredStorage * 2L);
    }
}
