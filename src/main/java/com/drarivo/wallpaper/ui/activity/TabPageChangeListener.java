/*
 * Keeps the tab indicator matched to the typeface view pager: scrolling animates the indicator
 * between pages, and selection marks the chosen tab.
 */
package com.drarivo.wallpaper.ui.activity;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SettingDescriptionTypefaceActivity activity;

    TabPageChangeListener(SettingDescriptionTypefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int cursor = activity.viewPager.getCurrentItem();
        int from = cursor;
        int to = position;
        // The target is the next page when scrolling forward, otherwise position; for example,
        // current 2 with position 3 gives scrollTo(2, 3, offset), and position 1 gives scrollTo(2,
        // 1, offset).
        if (position > cursor) {
            to = cursor + 1;
        }
        activity.tabIndicator.scrollTo(from, to, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIndicator.setSelectedPosition(position);
    }
}
