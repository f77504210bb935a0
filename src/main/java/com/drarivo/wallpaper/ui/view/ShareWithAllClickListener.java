/*
 * Click handler for the combined text toggle: it flips the button's selected state, stores the new
 * value as the share-or-download-with-text setting and passes it to the share listener through
 * toggleDateWithDesc.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.AppSettings;

class ShareWithAllClickListener implements View.OnClickListener {
    final ShareViewController2 controller;

    ShareWithAllClickListener(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Clicks that RapidClickGuard flags within a 600 ms window are ignored, so a double tap
        // cannot flip the toggle twice. The button, the stored flag and the listener always get
        // the same new value.
        if (RapidClickGuard.isRapidClick(600)) {
            return;
        }
        if (controller.shareWithAllBtn.isSelected()) {
            controller.shareWithAllBtn.setSelected(false);
            AppSettings.getInstance(controller.getApplicationContext()).setShareOrDownloadWithTxt(false);

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.toggleDateWithDesc(false);
            }
        } else {
            controller.shareWithAllBtn.setSelected(true);
            AppSettings.getInstance(controller.getApplicationContext()).setShareOrDownloadWithTxt(true);

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.toggleDateWithDesc(true);
            }
        }
    }
}
