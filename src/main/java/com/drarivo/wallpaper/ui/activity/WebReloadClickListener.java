/*
 * Reloads the current page. When the activity has no url but holds an HTML data string, that
 * string is loaded again as UTF-8 text/html with no base URL, because there is no url to reload;
 * in every other case, including both being empty, reload is used.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;
import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(TextUtils.isEmpty(this.activity.url) && !TextUtils.isEmpty(this.activity.data)) {
            this.activity.webView.loadDataWithBaseURL(null, this.activity.data, "text/html", "UTF-8", null);
        } else {
            this.activity.webView.reload();
        }

    }
}
