/*
 * Hot-contribution pager listener that updates currentIndex, pageChangeEnabled and
 * manualSetCurrItem on its owner. It swaps the description with a directional animation when the
 * page changes, and asks for more images with no date cursor.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.HotLoadMode;

/**
 * Keeps the hot-contribution description in step with the page, and asks for more images ten
 * pages before the end.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SingleImageController owner;

    PageChangeListener(SingleImageController owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Only the manual-set flag is cleared here; this view has no day digits to flip on
            // settle.
            owner.manualSetCurrItem = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != owner.currentIndex) {
            // The flag is true only for the first switch, before pageChangeEnabled is set;
            // direction is forward when the new index is higher.
            owner.updateDescriptionWithTransAnim((ImageModel) owner.imageAdapter.getImages().get(position),
                    !owner.pageChangeEnabled, position > owner.currentIndex);
            owner.pageChangeEnabled = true;
        }
        owner.currentIndex = position;

        // Same exact-match rule as the every-day pager: with 25 images a load starts only on page
        // 15, and never while one is running.
        if (owner.hostActivity != null && owner.hostActivity.hasNext2() && !owner.hostActivity.isLoading3()
                && position == owner.imageAdapter.getImages().size() - 10) {
            owner.hostActivity.loadPage("SingleHotContributeShownViewController", false, HotLoadMode.MORE);
        }
    }
}
