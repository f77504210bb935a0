/*
 * Shows a new PullDownHintDialog on the fragment's activity for each tap on the pull-down source
 * hint, with no rapid-click check.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.ui.widget.PullDownHintDialog;

class PullDownHintClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    PullDownHintClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new PullDownHintDialog(owner.activity).show();
    }
}
