/*
 * Keeps the tab strip and the highlighted tab in step with the grid pager. While a page drag is in
 * progress it scrolls the strip in proportion to the drag, and when scrolling stops it snaps the
 * strip to the current page's offset. When a page is selected it calls the controller's matching
 * select method and logs an analytics event for that tab.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

class GridPageChangeListener implements ViewPager.OnPageChangeListener {
    final GridViewController controller;

    GridPageChangeListener(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
        // Once the pager is idle, page 0 snaps the strip to 2 * tabScrollStep, page 1 to
        // tabScrollStep and page 2 to 0; any other page leaves the strip where it is.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = controller.gridViewPager.getCurrentItem();
            if (currentItem == 0) {
                controller.tabWidget.scrollTo(controller.tabScrollStep * 2, controller.tabWidget.getScrollY());
            } else {
                if (currentItem == 1) {
                    controller.tabWidget.scrollTo(controller.tabScrollStep, controller.tabWidget.getScrollY());
                } else {
                    if (currentItem == 2) {
                        controller.tabWidget.scrollTo(0, controller.tabWidget.getScrollY());
                    }
                }
            }
           
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixel) {
        // Runs only while the pager sits between pages. From page 0 the offset is (2 -
        // positionOffset) * tabScrollStep, so halfway to page 1 with a step of 200 gives 300. From
        // page 1 it is (1 - positionOffset) * tabScrollStep, so halfway gives 100. Any higher
        // position scrolls the strip to 0.
        if (pixel > 0) {
            int offset = 0;
            if (position == 0) {
                offset = (int) ((2 - position) * (1 - positionOffset / 2) * controller.tabScrollStep);
            } else if (position == 1) {
                offset = (int) ((2 - position) * (1 - positionOffset) * controller.tabScrollStep);
            }
            controller.tabWidget.scrollTo(offset, controller.tabWidget.getScrollY());
        }
        
    }

    @Override
    public void onPageSelected(int index) {
       
        // Each index calls its select method with 300 ms for both the strip scroll and the tab
        // scale; the strip only moves if pendingScroll was set beforehand.
        if (index == 0) {
            controller.smoothScrollBy(300, 300);
            
            MobclickAgent.onEvent(controller.getApplicationContext(), "image_list_tab_everyday_click");
        } else if (index == 1) {
            controller.selectHotContribute(300, 300);
            
            MobclickAgent.onEvent(controller.getApplicationContext(), "image_list_tab_hotcontribute_click");
        } else if (index == 2) {
            controller.selectPhotography(300, 300);
            
            MobclickAgent.onEvent(controller.getApplicationContext(), "image_list_tab_photography_click");
        }
    }

}
