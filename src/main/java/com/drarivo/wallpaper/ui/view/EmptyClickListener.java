package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Exists only to consume clicks on the root view.
 */
class EmptyClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    EmptyClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // consumes the click on the root view; nothing to do
    }
}
