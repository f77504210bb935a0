/*
 * Finishes WebViewActivity on click, closing it whatever back history the WebView still holds.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebCloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
