/*
 * Forwards a tap on the combined user box to picVersionBox through performClick, so it gets the
 * same author-link handling as the picture version box.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class PicVersionClickListener implements android.view.View.OnClickListener {
    final ShareViewController2 controller;

    PicVersionClickListener(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.picVersionBox.performClick();
    }
}
