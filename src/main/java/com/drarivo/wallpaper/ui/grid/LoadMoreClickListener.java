/*
 * Lets a tap on the photography grid's footer load the next page through the host GridActivity.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.drarivo.wallpaper.ui.activity.LoadMode;

class LoadMoreClickListener implements View.OnClickListener {
    final PhotographyGridFragment fragment;

    LoadMoreClickListener(final PhotographyGridFragment photographyGridFragmentParam) {
        super();
        fragment = photographyGridFragmentParam;
    }

    @Override
    public void onClick(View view) {
        // Requires a host that reports more pages and is not loading. The footer shows the loading
        // text until PhotographyLoadCallback replaces it.
        if (null != fragment.host && fragment.host.hasNext()
                && !fragment.host.isLoading2()) {
            if (null != fragment.footerText) {
                fragment.footerText.setText(fragment.loadingText);
            }

            fragment.host.loadPage("GridPhotographyFragment", false, LoadMode.MORE);
        }
    }
}
