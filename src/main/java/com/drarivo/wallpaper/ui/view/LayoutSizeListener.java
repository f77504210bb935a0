/*
 * Sizes the tab strip once layout gives real measurements, then scrolls it and the pager to the
 * starting tab. The every-day tab's width becomes tabScrollStep; the tab widget is three steps
 * wide, and each of the five category views gets one step. animDelay is derived from the leftover
 * screen width. categoryIndex 0 to 2 picks the start page, and 3 restores tabIndex.
 */
package com.drarivo.wallpaper.ui.view;

import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvinex.device.DeviceUtils2;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GridViewController owner;

    LayoutSizeListener(GridViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = owner.topBar.getViewTreeObserver();
        // Unregistered before resizing, so the requestLayout calls below do not run this again.
        viewTreeObserver.removeGlobalOnLayoutListener(this);
        RelativeLayout.LayoutParams paramsView = (RelativeLayout.LayoutParams) owner.topBar.getLayoutParams();
        // The top bar takes the every-day tab's height.
        paramsView.height = owner.everyDayTab.getHeight();
        owner.topBar.requestLayout();
        RelativeLayout.LayoutParams paramsView2 = (RelativeLayout.LayoutParams) owner.tabWidget
                .getLayoutParams();
        owner.tabScrollStep = owner.everyDayTab.getWidth();
        // Example: a 240 px tab gives a 720 px widget.
        paramsView2.width = 3 * owner.tabScrollStep;
        owner.tabWidget.requestLayout();
        if (DeviceUtils2.isTablet(
                owner.getApplicationContext())) {
            // Half the screen width left beside the widget, less 30 dp on tablets or 10 dp
            // otherwise. For example, a 1080 px screen, a 720 px widget and 10 dp at density 3
            // give (1080-720)/2 - 30 = 150.
            owner.animDelay = (int) ((DeviceUtils2.getScreenWidth(owner
                    .getApplicationContext()) - paramsView2.width) / 2.0F - TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                            owner.displayMetrics));
        } else {
            owner.animDelay = (int) ((DeviceUtils2.getScreenWidth(owner
                    .getApplicationContext()) - paramsView2.width) / 2.0F - TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            owner.displayMetrics));
        }
        // One shared params object: one step wide, full height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                owner.everyDayTab.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
        owner.categoryView1.setLayoutParams(params);
        owner.categoryView2.setLayoutParams(params);
        owner.categoryView3.setLayoutParams(params);
        owner.categoryView4.setLayoutParams(params);
        owner.categoryView5.setLayoutParams(params);

        if (owner.categoryIndex == 0) {
            owner.selectedTab = null;
            // Page 0 scrolls the widget to 2 steps, page 1 to 1 step and page 2 to 0, so the
            // scroll offset runs opposite to the page index.
            owner.tabWidget.smoothScrollTo(2 * owner.tabScrollStep);
            owner.gridViewPager.setCurrentItem(0);
        } else if (owner.categoryIndex == 1) {
            owner.selectedTab = null;
            owner.tabWidget.smoothScrollTo(owner.tabScrollStep);
            owner.gridViewPager.setCurrentItem(1);
        } else if (owner.categoryIndex == 2) {
            owner.selectedTab = null;
            owner.tabWidget.smoothScrollTo(0);
            owner.gridViewPager.setCurrentItem(2);
        } else if (owner.categoryIndex == 3) {
            // Category 3 keeps selectedTab and restores tabIndex. Other tabIndex values change
            // nothing.
            if (owner.tabIndex == 0) {
                owner.tabWidget.smoothScrollTo(2 * owner.tabScrollStep);
                owner.gridViewPager.setCurrentItem(owner.tabIndex);
            } else if (owner.tabIndex == 1) {
                owner.tabWidget.smoothScrollTo(owner.tabScrollStep);
                owner.gridViewPager.setCurrentItem(owner.tabIndex);
            } else if (owner.tabIndex == 2) {
                owner.tabWidget.smoothScrollTo(0);
                owner.gridViewPager.setCurrentItem(owner.tabIndex);
            }
        }
    }
}
