/*
 * On click, calls ShareDialog.shareTo with its fixed title label, which returns to the
 * ShareListener after the image loads.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

class ShareMomentsClickListener implements View.OnClickListener  {

    final ShareDialog dialog;

    ShareMomentsClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareTo("Moments");
    }
}
