/*
 * Steps the WebView back one page when its history allows. It then always refreshes the navigation
 * buttons, so their state matches the history even when nothing moved.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        }

        this.activity.updateNavButtons();
    }

}
