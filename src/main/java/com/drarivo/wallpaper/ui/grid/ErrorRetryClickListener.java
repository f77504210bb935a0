/*
 * Retries the first photography page when the user taps the fragment's error text.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.LoadMode;

class ErrorRetryClickListener implements View.OnClickListener {
    final PhotographyGridFragment fragment;

    ErrorRetryClickListener(final PhotographyGridFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Taps that RapidClickGuard flags as rapid for 500 are dropped.
        if (RapidClickGuard.isRapidClick(500)) {
            return;
        }

        String label = fragment.emptyText.getText().toString();
        // Acts only when the label is the error string, so taps on the empty-data message do
        // nothing. It also needs a host that is not already loading. It then shows loading,
        // requests a REFRESH and marks the fragment as refreshing.
        if (label.equals(fragment
                .getString(R.string.grid_error_data_str))
                && fragment.host != null
                && !fragment.host.isLoading2()) {
            fragment.showLoading();
            fragment.host.loadPage("GridPhotographyFragment", true, LoadMode.REFRESH);
            fragment.setRefreshing(true);
        }
    }
}
