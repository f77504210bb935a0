/*
 * Handles taps on the category button by moving the shared categoryBox tag one step. Null, GRID or
 * NONE opens the left menu into CATEGORY, and CATEGORY closes it back to GRID. CATEGORY_CHILD
 * hides the child views and reopens the menu in CATEGORY. Each branch resets the background,
 * scrolls the tab strip to categoryWidth and records an analytics event.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class GridClickListener implements android.view.View.OnClickListener {
    /**
     * Reads and changes this view's package-private fields directly.
     */
    final GridCategoryView gridCategoryView;

    GridClickListener(GridCategoryView gridCategoryView) {
        this.gridCategoryView = gridCategoryView;
    }

    public void onClick(View view) {
        // When RapidClickGuard.isRapidClick(500) returns true, the tap is ignored with no state
        // change.
        if (!RapidClickGuard.isRapidClick(500)) {
            Logger.error("categoryBox.getTag()====" + gridCategoryView.categoryBox.getTag());
            // Only CATEGORY and CATEGORY_CHILD take this branch; null, GRID and NONE fall to the
            // else branch, which opens the menu.
            if (gridCategoryView.categoryBox.getTag() != null && !gridCategoryView.categoryBox.getTag().toString().equals(ViewState.GRID.name()) && !gridCategoryView.categoryBox.getTag().toString().equals(ViewState.NONE.name())) {
                if (gridCategoryView.categoryBox.getTag().toString().equals(ViewState.CATEGORY.name())) {
                    gridCategoryView.backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);
                    gridCategoryView.categoryBox.setTag(ViewState.GRID);
                    gridCategoryView.tabWidget.smoothScrollTo(gridCategoryView.categoryWidth, 100);
                    gridCategoryView.gridController.closeLeftMenu();
                    MobclickAgent.onEvent(gridCategoryView.getApplicationContext(), "category_close_by_btn");
                } else if (gridCategoryView.categoryBox.getTag().toString().equals(ViewState.CATEGORY_CHILD.name())) {
                    gridCategoryView.categoryBox.setTag(ViewState.CATEGORY);
                    gridCategoryView.backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);
                    gridCategoryView.tabWidget.smoothScrollTo(gridCategoryView.categoryWidth, 500);
                    gridCategoryView.gridController.onHideCategoryViews();
                    // Unlike a back press from CATEGORY_CHILD, the button path also reopens the
                    // left menu after hiding the child views.
                    gridCategoryView.gridController.openLeftMenu();
                    MobclickAgent.onEvent(gridCategoryView.getApplicationContext(), "category_list_close_by_btn");
                }
            } else {
                gridCategoryView.backgroundBox.setBackgroundResource(R.drawable.icon_bg_category);
                gridCategoryView.tabWidget.smoothScrollTo(gridCategoryView.categoryWidth, 100);
                gridCategoryView.categoryBox.setTag(ViewState.CATEGORY);
                gridCategoryView.gridController.openLeftMenu();
                MobclickAgent.onEvent(gridCategoryView.getApplicationContext(), "category_open_by_btn");
            }
        }
    }
}
