/*
 * Sets the grid pager's height to the root box height minus the list offset in pixels, and is
 * posted from initViews so that the root box has been measured. At density 3 with a 68 dp offset
 * and a 2000 px root box, the pager height is 2000 - 204 = 1796 px.
 */
package com.drarivo.wallpaper.ui.view;

import android.util.TypedValue;
import android.widget.RelativeLayout;

class GridHeightUpdater implements Runnable {
    final GridViewController controller;

    GridHeightUpdater(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        int h = controller.gridRootBox.getHeight();
        float getListTo = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, controller.listOffsetDp, controller.displayMetrics);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)controller.gridViewPager.getLayoutParams();
        lp.height=(int)(h-getListTo);
        controller.gridViewPager.setLayoutParams(lp);
    }

}
