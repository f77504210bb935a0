/*
 * Makes a text view in the no-wifi dialog act as a checkbox. Each click flips its selected state
 * and saves the same value as the ignore-download-alert setting.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.storage.AppSettings;

final class ToggleIgnoreWifiListener implements View.OnClickListener {
    final TextView view;
    final Context context;

    ToggleIgnoreWifiListener(TextView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The setting is read by the next download, not by the dialog already showing.
        if (!view.isSelected()) {
            view.setSelected(true);
            AppSettings.getInstance(context).setIgnoreDownloadAlert(true);
        } else {
            view.setSelected(false);
            AppSettings.getInstance(context).setIgnoreDownloadAlert(false);
        }
    }
}
