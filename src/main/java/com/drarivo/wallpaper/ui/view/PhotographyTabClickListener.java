/*
 * Handles a click on the photography tab. On page 2, with its fragment present, it scrolls that
 * grid back to its header; otherwise it moves the pager to page 2 and sets pendingScroll for the
 * next tab-select call to consume.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class PhotographyTabClickListener implements View.OnClickListener{
    final GridViewController controller;

    PhotographyTabClickListener(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(controller.gridViewPager.getCurrentItem() == 2 && controller.pagerAdapter.getPhotographyFragment() != null){
            controller.pagerAdapter.getPhotographyFragment().scrollToHeader();
        } else {
            controller.gridViewPager.setCurrentItem(2);
            controller.pendingScroll = true;
        }
    }

}
