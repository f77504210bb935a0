/*
 * Moves the WebView forward one page when possible, like the back button does in reverse, and then
 * refreshes the navigation buttons in every case.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class WebForwardClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebForwardClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.webView.canGoForward()) {
            this.activity.webView.goForward();
        }

        this.activity.updateNavButtons();
    }
}
