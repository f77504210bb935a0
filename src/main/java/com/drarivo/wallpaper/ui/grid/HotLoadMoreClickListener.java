/*
 * Lets a tap on the hot-contribute fragment's footer request the next page of hot items.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.drarivo.wallpaper.ui.activity.HotLoadMode;

class HotLoadMoreClickListener implements View.OnClickListener {

    final GridHotContributeFragment fragment;

    HotLoadMoreClickListener(final GridHotContributeFragment contributeFragment) {
        super();
        fragment = contributeFragment;
    }

    @Override
    public void onClick(View view) {
        // Loads only with an attached activity that reports more pages and no running load. The
        // footer switches to the loading text before the MORE request.
        if (null != fragment.activity && fragment.activity.hasNext2()
                && !fragment.activity.isLoading3()) {
            if (fragment.footerText != null) {
                fragment.footerText.setText(fragment.loadingText);
            }

            fragment.activity.loadPage("GridHotContributeFragment", false, HotLoadMode.MORE);
        }
    }
}
