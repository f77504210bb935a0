/*
 * On click, hands its fixed title label to ShareDialog.shareTo, which loads the image before
 * reporting back.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

class ShareMoreClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareMoreClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareTo("More");
    }
}
