/*
 * Shares the current page as plain text through the system chooser, which is titled with the
 * please_choose string.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class WebShareClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Skipped on rapid clicks and while the WebView reports no url or no title.
        if (!RapidClickGuard.isRapidClick() && !TextUtils.isEmpty(this.activity.webView.getUrl()) && !TextUtils.isEmpty(this.activity.webView.getTitle())) {
            Intent intent = new Intent("android.intent.action.SEND");
            // The text uses the activity's titleText label, not the WebView title checked above.
            // For example, title "Gallery" and url u give "Gallery", then u on the next line.
            intent.putExtra("android.intent.extra.TEXT", this.activity.titleText.getText().toString() + "\n" + this.activity.webView.getUrl());
            intent.setType("text/plain");
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getResources().getString(R.string.please_choose)));
        }

    }
}
