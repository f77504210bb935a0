/*
 * On a second-tab click, scrolls the hot-contribute fragment to its header if page 1 is showing,
 * otherwise switches to page 1 and sets pendingScroll. Unlike the first tab, only the switch sets
 * it.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final GridViewController owner;

    SecondTabClickListener(GridViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.gridViewPager.getCurrentItem() == 1 && owner.pagerAdapter.getHotContributeFragment() != null) {
            owner.pagerAdapter.getHotContributeFragment().scrollToHeader();
        } else {
            owner.gridViewPager.setCurrentItem(1);
            owner.pendingScroll = true;
        }
    }
}
