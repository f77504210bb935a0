/*
 * Retries loading only when the empty view shows the failure text. The text switches back to
 * loading first, so further taps during the reload do nothing.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.brixd.wallpager.R;

class FontRetryClickListener implements View.OnClickListener {
    final FontListFragment fragment;

    FontRetryClickListener(FontListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getResources().getString(R.string.font_load_failure).equals(fragment.emptyView.getText())) {
            fragment.emptyView.setText(R.string.font_loading);
            fragment.loadFonts();
        }
    }
}
