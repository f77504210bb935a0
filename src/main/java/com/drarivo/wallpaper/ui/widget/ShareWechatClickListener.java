/*
 * On click, calls ShareDialog.shareTo with its own fixed title label, so the ShareListener later
 * learns which option was picked.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

class ShareWechatClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareWechatClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareTo("Wechat");
    }
}
