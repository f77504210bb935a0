/*
 * Passes its fixed title label to ShareDialog.shareTo on click, starting the image load for
 * sharing.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

class ShareQzoneClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareQzoneClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareTo("Qzone");
    }
}
