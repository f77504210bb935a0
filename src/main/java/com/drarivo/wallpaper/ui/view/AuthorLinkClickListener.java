/*
 * Opens the current image's author link in WebViewActivity when the picture version box is tapped,
 * after logging a "ClickUserInfoViaShare" analytics event.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;

class AuthorLinkClickListener implements android.view.View.OnClickListener {
    final ShareViewController2 controller;

    AuthorLinkClickListener(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {

        // Nothing happens if no image has been shown yet or its author link is null or empty; the
        // link is passed under the "URL" extra.
        if (controller.currImage != null) {
            if (!TextUtils.isEmpty(controller.currImage.getAuthorLink())) {
                MobclickAgent.onEvent(controller.getContext(), "ClickUserInfoViaShare");

                Intent intent = new Intent(controller.activity, WebViewActivity.class);
                intent.putExtra("URL", controller.currImage.getAuthorLink());
                controller.activity.startActivity(intent);
            }
        }
    }
}
