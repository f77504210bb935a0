/*
 * On a first-tab click, scrolls the every-day fragment to its header if page 0 is showing,
 * otherwise switches the pager to page 0.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final GridViewController owner;

    FirstTabClickListener(GridViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.gridViewPager.getCurrentItem() == 0 && owner.pagerAdapter.getEveryDayFragment() != null) {
            owner.pagerAdapter.getEveryDayFragment().scrollToHeader();
        } else {
            owner.gridViewPager.setCurrentItem(0);
        }
        // Set on both paths.
        owner.pendingScroll = true;
    }
}
