/*
 * Click handler for the date toggle: it flips the button's selected state, stores the new value as
 * the share-or-download-with-date setting and passes it to the share listener through
 * toggleOnlyDate.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.AppSettings;

class ShareWithDateClickListener implements View.OnClickListener {
    final ShareViewController2 controller;

    ShareWithDateClickListener(ShareViewController2 controller) {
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
        if (controller.shareWithDateBtn.isSelected()) {
            controller.shareWithDateBtn.setSelected(false);
            AppSettings.getInstance(controller.getApplicationContext()).setShareOrDownloadWithDate(false);

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.toggleOnlyDate(false);
            }
        } else {
            controller.shareWithDateBtn.setSelected(true);
            AppSettings.getInstance(controller.getApplicationContext()).setShareOrDownloadWithDate(true);

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.toggleOnlyDate(true);
            }
        }
    }
}
