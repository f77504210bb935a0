/*
 * Redirects a click to the owner's every-day tab by calling performClick, so both share that tab's
 * handling.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {
    final GridViewController owner;

    ProxyClickListener(GridViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.everyDayTab.performClick();
    }
}
