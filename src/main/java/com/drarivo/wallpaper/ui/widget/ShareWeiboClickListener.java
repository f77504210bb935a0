/*
 * Starts ShareDialog.shareTo with its fixed title label on click; the result reaches the
 * ShareListener.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

class ShareWeiboClickListener implements View.OnClickListener  {

    final ShareDialog dialog;

    ShareWeiboClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareTo("Weibo");
    }
}
