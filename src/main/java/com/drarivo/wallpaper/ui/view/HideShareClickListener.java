/*
 * Tap handler for the area around the share panel: while isShareShown reports the panel visible,
 * it hides the panel with withOperation true and no callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class HideShareClickListener implements android.view.View.OnClickListener {
    final ShareViewController2 controller;

    HideShareClickListener(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.isShareShown()) {
            controller.hideShareViews(true, null);
        }
    }
}
