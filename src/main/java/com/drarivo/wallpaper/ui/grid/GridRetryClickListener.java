/*
 * Click handler for a grid fragment's empty-state view that retries loading. It acts only when the
 * empty text currently shows the error string, and only when no load is already running.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.HotLoadMode;

class GridRetryClickListener implements View.OnClickListener {
    final GridHotContributeFragment fragment;

    GridRetryClickListener(GridHotContributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Repeat taps within the window that the 500 argument gives RapidClickGuard are dropped,
        // so a burst of taps starts only one reload.
        if (RapidClickGuard.isRapidClick(500)) {
            return;
        }
        // The view counts as a retry button only while it shows the error message; any other empty
        // text, for example an empty-result message, ignores the click.
        if (fragment.emptyText.getText().toString()
                .equals(fragment.getString(R.string.grid_error_data_str))) {
            if (fragment.activity != null && !fragment.activity.isLoading()) {
                fragment.showLoading();
                fragment.activity.loadPage("GridHotContributeFragment",
                        true, HotLoadMode.REFRESH);
                // Marks the grid as scrolled to the end after asking for a REFRESH load.
                fragment.setScrolledToEnd(true);
            }
        }
    }
}
